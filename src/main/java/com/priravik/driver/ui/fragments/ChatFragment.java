/*
 * Shows one chat channel's title and its messages. onViewCreated reads the channel id, name and
 * message limit from the fragment arguments, then sends GetChannelMessages with the id. The
 * callback passes the limit on to showMessages, which rebuilds the message rows from the result.
 */
package com.priravik.driver.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.priravik.R;
import com.priravik.driver.common.CheckArgs;
import com.priravik.driver.core.network.api.requests.base.ApiRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * One chat channel: its name and its messages, as the server keeps them (request GetChannelMessages). A channel
 * with a message limit above 0 shows at most that many of the latest messages.
 */
public class ChatFragment extends Fragment {

    /** One message of a channel as the server sends it. */
    public static final class ChatMessage {
        public String author;
        public String text;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_chat, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without arguments an empty bundle is used, so the id and name come out null and the
        // limit falls back to -1, which shows every message.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        final String channelId = args.getString("channel_id");
        final int limit = args.getInt("channel_limit_messages", -1);
        ((TextView) view.findViewById(R.id.chat_title)).setText(args.getString("channel_name"));
        new ApiRequest<ChatMessage[]>("GetChannelMessages") {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("channelId", channelId);
                return params;
            }

            @Override
            public void onResult(ChatMessage[] result, CheckArgs checkArgs) {
                // The result can arrive after the view is gone. getView is then null and no rows
                // are built, since requireView in showMessages would throw.
                if (getView() == null || !checkArgs.success || result == null) return;
                showMessages(result, limit);
            }
        }.execute(requireContext());
    }

    private void showMessages(ChatMessage[] messages, int limit) {
        LinearLayout list = requireView().findViewById(R.id.chat_messages);
        // Earlier rows are removed so that a later result replaces the list instead of adding to
        // it.
        list.removeAllViews();
        // With 10 messages and limit 3, max(0, 7) starts at index 7 and shows 7 to 9. With limit
        // 20, max(0, -10) shows all of them, as does a limit of 0 or -1.
        int first = limit > 0 ? Math.max(0, messages.length - limit) : 0;
        for (int i = first; i < messages.length; i++) {
            TextView row = new TextView(requireContext());
            // setPadding takes pixels, so these gaps are not scaled by screen density.
            row.setPadding(32, 16, 32, 16);
            // String concatenation prints a null author or text as "null".
            row.setText(messages[i].author + ": " + messages[i].text);
            list.addView(row);
        }
    }
}
