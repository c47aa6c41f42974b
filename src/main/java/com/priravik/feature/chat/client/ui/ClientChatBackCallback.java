package com.priravik.feature.chat.client.ui;

import androidx.activity.OnBackPressedCallback;
import androidx.navigation.fragment.NavHostFragment;

/** Back on the client chat, by kind: 1 leaves the chat (back in the graph, else the screen closes). */
final class ClientChatBackCallback extends OnBackPressedCallback {
    private final int kind;
    private final ClientChatFragment fragment;

    ClientChatBackCallback(int kind, ClientChatFragment fragment) {
        super(true);
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void handleOnBackPressed() {
        if (kind != 1) {
            return;
        }
        if (!NavHostFragment.findNavController(fragment).popBackStack()) {
            fragment.requireActivity().finish();
        }
    }
}
