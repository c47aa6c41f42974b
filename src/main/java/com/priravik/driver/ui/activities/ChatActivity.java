/*
 * Hosts a single chat fragment, tagged "chat_fragment", for one channel described by an id, a
 * name, a message limit and a location-sending flag. These four values come from the starting
 * Intent on first creation and from the saved state after recreation. Each new ChatFragment
 * receives them as arguments. onStart shows the fragment and reuses one the FragmentManager
 * already holds, while updateChannel builds a fresh fragment only when the channel id changes.
 */
package com.priravik.driver.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.priravik.R;
import com.priravik.driver.ui.fragments.ChatFragment;

public class ChatActivity extends BaseActivity {
    private String channelId;
    private String channelName;
    private int channelLimitMessages;
    private boolean allowedSendLocationInChannel;

    /**
     * Reuses the fragment found by tag unless forceNewChat is set. Only a newly built fragment
     * receives the current channel fields, so a reused one keeps the arguments it was created
     * with.
     */
    private Fragment createChatFragment(FragmentManager fm, boolean forceNewChat) {
        Fragment frag = fm.findFragmentByTag("chat_fragment");
        if (frag == null || forceNewChat) {
            frag = new ChatFragment();
            Bundle args = new Bundle();
            args.putString("channel_id", channelId);
            args.putString("channel_name", channelName);
            args.putInt("channel_limit_messages", channelLimitMessages);
            args.putBoolean("allowed_send_location_in_channel", allowedSendLocationInChannel);
            args.putBoolean("skip_actions", true);
            frag.setArguments(args);
        }
        return frag;
    }

    private void restoreChannelState(Bundle savedInstanceState) {
        // A null bundle means a fresh start, so the values come from the Intent. A missing limit
        // falls back to -1 and a missing flag to false.
        if (savedInstanceState == null) {
            Intent starterIntent = getIntent();
            channelId = starterIntent.getStringExtra("channel_id");
            channelName = starterIntent.getStringExtra("channel_name");
            channelLimitMessages = starterIntent.getIntExtra("channel_limit_messages", -1);
            allowedSendLocationInChannel = starterIntent.getBooleanExtra("allowed_send_location_in_channel", false);
        } else {
            channelId = savedInstanceState.getString("channel_id");
            channelName = savedInstanceState.getString("channel_name");
            channelLimitMessages = savedInstanceState.getInt("channel_limit_messages", -1);
            allowedSendLocationInChannel = savedInstanceState
                    .getBoolean("allowed_send_location_in_channel", false);
        }
    }

    private void showChatFragment(boolean forceNewChat) {
        FragmentManager fm = getSupportFragmentManager();
        // Committing a transaction after the state is saved throws IllegalStateException, so the
        // call is skipped then. onStart calls this method again the next time the activity starts.
        if (fm.isStateSaved()) {
            return;
        }

        Fragment frag = createChatFragment(fm, forceNewChat);
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.content, frag, "chat_fragment");
        ft.commit();
    }

    /**
     * Call to open chat activity
     * @param context - caller context
     * @param channelId - chat channel id
     * @param channelName - chat channel name
     */
    public static void start(Context context, String channelId, String channelName) {
        // FLAG_ACTIVITY_CLEAR_TOP brings back an existing ChatActivity in the task and closes the
        // activities above it. The limit is passed as -1 and location sending as false.
        context.startActivity(new Intent(context, ChatActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .putExtra("channel_id", channelId)
                .putExtra("channel_name", channelName)
                .putExtra("channel_limit_messages", -1)
                .putExtra("allowed_send_location_in_channel", false));
    }

    public void updateChannel(String channelId, String channelName, int channelLimitMessages,
                              boolean allowedSendLocationInChannel) {
        // For example, while showing channel "a", a call with "b" builds a new fragment for "b". A
        // later call with "b" again reuses that fragment, so a changed name or limit does not
        // reach it.
        boolean forceNewChat = !channelId.equals(this.channelId);
        this.channelId = channelId;
        this.channelName = channelName;
        this.channelLimitMessages = channelLimitMessages;
        this.allowedSendLocationInChannel = allowedSendLocationInChannel;
        showChatFragment(forceNewChat);
    }

    @Override
    protected boolean hasToolbar() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.chat_activity_layout, false);
        restoreChannelState(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        savedInstanceState.putString("channel_id", channelId);
        savedInstanceState.putString("channel_name", channelName);
        // The limit is saved from the field value, so it survives recreation.
        savedInstanceState.putInt("channel_limit_messages", channelLimitMessages);
        savedInstanceState.putBoolean("allowed_send_location_in_channel", allowedSendLocationInChannel);
    }

    @Override
    protected void onStart() {
        super.onStart();
        showChatFragment(false);
    }
}
