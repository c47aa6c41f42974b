/*
 * Switches a child container between a channel list and one chat, tagging each child with its
 * OtherTab name so it can be found again. Four channel fields record the open chat; a null
 * channelId means the list is shown. onStart reopens whatever they describe, and they survive
 * recreation through the saved instance state. A back press while a chat is open returns to the
 * list. Refresh requests and order-tab events are forwarded to the shown child when it implements
 * the matching interface.
 */
package com.priravik.driver.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.priravik.R;
import com.priravik.driver.common.contracts.BackHandlingFragment;
import com.priravik.driver.common.contracts.ChannelNavigator;
import com.priravik.driver.common.contracts.OrderArgsReceiver;
import com.priravik.driver.common.contracts.Refreshable;
import com.priravik.feature.chat.channels.ui.ChannelsFragment;

public class OtherFragment extends Fragment implements BackHandlingFragment, ChannelNavigator, Refreshable, OrderArgsReceiver {
    /**
     * Written by openChannel, cleared by resetChannel, saved in onSaveInstanceState and restored
     * in onCreate.
     */
    private String channelId;
    private String channelName;
    private int channelLimit;
    
    private boolean locationAllowed;

    private String getTitleFor(String channelId) {
        // Ids starting with "-" get the Client title, all others Operator.
        if (channelId.startsWith("-")) {
            return getString(R.string.Client);
        } else {
            return getString(R.string.Operator);
        }
    }

    @Override
    public void sendOrderTabOpenedEvent() {
        // Nothing happens when no tab has been shown or its child does not implement
        // OrderArgsReceiver.
        Fragment fragment = getTabFragment(currentTab);

        if (fragment instanceof OrderArgsReceiver) {
            ((OrderArgsReceiver) fragment).sendOrderTabOpenedEvent();
        }
    }

    private Fragment getTabFragment(OtherTab tab) {
        if (tab == null) return null;
        return getChildFragmentManager().findFragmentByTag(tab.toString());
    }

    /**
     * Without force an existing child with the tab's tag is reused and the arguments are ignored;
     * with force a new child is always built.
     */
    private Fragment createTabFragment(OtherTab tab, Bundle arguments, boolean force) {
        if (tab == null) return null;

        Fragment fragment = getChildFragmentManager().findFragmentByTag(tab.toString());
        if (fragment != null && !force) {
            return fragment;
        }

        if (tab == OtherTab.CHANNELS) {
            fragment = new ChannelsFragment();
        } else if (tab == OtherTab.CHAT) {
            fragment = new ChatFragment();
        }
        attachArguments(fragment, arguments);

        return fragment;
    }

    private void restoreChannelState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            channelId = savedInstanceState.getString("channel_id");
            channelName = savedInstanceState.getString("channel_name");
            channelLimit = savedInstanceState.getInt("channel_limit_messages");
            locationAllowed = savedInstanceState.getBoolean("allowed_send_location_in_channel");
        }
    }

    private void attachArguments(Fragment fragment, Bundle arguments) {
        if (fragment != null && arguments != null) {
            fragment.setArguments(arguments);
        }
    }

    /**
     * Not saved across recreation, so after it onStart's showTab call always proceeds.
     */
    private OtherTab currentTab;
    private void showTab(OtherTab tab, Bundle arguments, boolean force) {
        if (currentTab == tab && !force) return;

        FragmentManager fm = getChildFragmentManager();
        if (fm.isStateSaved()) {
            //cannot modify fragment state after it was saved
            return;
        }

        // Set before the transaction, so it changes only when the fragment manager's state is not
        // yet saved.
        currentTab = tab;
        Fragment fragment = createTabFragment(tab, arguments, force);
        FragmentTransaction transaction = fm.beginTransaction();
        // Replace under the tab's tag is what getTabFragment and openChannel later look up.
        transaction.replace(R.id.other_fragment_container, fragment, tab.toString());
        transaction.commit();
    }

    public void refreshChannels() {
        // Only reloads when the channel list is the shown tab.
        Fragment fragment = getTabFragment(currentTab);
        if (fragment instanceof ChannelsFragment) {
            ((ChannelsFragment)fragment).reloadChannels();
        }
    }

    @Override
    public void resetChannel() {
        channelId = null;
        channelName = null;
        channelLimit = 0;
        locationAllowed = false;

        // Not forced, so an existing channel list is reused.
        showTab(OtherTab.CHANNELS, null, false);
    }

    @Override
    public void openChannel(String id, String name, int limit, boolean locationAllowed) {
        // An id other than the shown chat's forces a new chat fragment with the new arguments; the
        // same id reuses the one shown. id must not be null.
        Fragment shownChat = getChildFragmentManager().findFragmentByTag(OtherTab.CHAT.toString());
        Bundle shownArgs = shownChat != null ? shownChat.getArguments() : null;
        boolean isNewChannel = shownArgs == null || !id.equals(shownArgs.getString("channel_id"));
        channelId = id;
        channelName = name;
        channelLimit = limit;
        // The parameter shadows the field, hence the explicit this.
        this.locationAllowed = locationAllowed;

        Bundle arguments = new Bundle();
        arguments.putString("channel_id", id);
        arguments.putString("channel_name", name);
        arguments.putInt("channel_limit_messages", limit);
        arguments.putBoolean("allowed_send_location_in_channel", locationAllowed);

        showTab(OtherTab.CHAT, arguments, isNewChannel);
    }

    @Override
    public void onRefreshRequested () {
        Fragment fragment = getTabFragment(currentTab);
        // Forwarded only when the shown child implements Refreshable.
        if (fragment instanceof Refreshable) {
            ((Refreshable)fragment).onRefreshRequested();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        restoreChannelState(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.tab_others, container,false);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("channel_id", channelId);
        outState.putString("channel_name", channelName);
        outState.putInt("channel_limit_messages", channelLimit);
        outState.putBoolean("allowed_send_location_in_channel", locationAllowed);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs after every start, so a restored channelId brings back its chat.
        if (channelId == null) {
            resetChannel();
        } else {
            openChannel(channelId, channelName, channelLimit, locationAllowed);
        }
    }

    @Override
    public boolean onBackPressed() {
        // Consumes the press only when a chat is open, returning to the list; otherwise the host
        // handles it.
        boolean handledByFragments = false;
        if (channelId != null) {
            resetChannel();
            handledByFragments = true;
        }
        return handledByFragments;
    }

    @Override
    public void openChat(String operatorId) {
        // Opened with limit -1 and location sending off, titled by the id's prefix.
        openChannel(operatorId, getTitleFor(operatorId), -1, false);
    }

    public enum OtherTab {
        CHANNELS,
        CHAT
    }
}
