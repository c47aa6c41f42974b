package com.priravik.feature.chat.client.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.priravik.feature.chat.client.presentation.ClientChatMessageItem;
import com.priravik.feature.chat.impl.databinding.FragmentChatNewBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * The client chat's callbacks, by kind: 0 whether the toolbar's call item is on (a client can be called), 1 a long
 * tapped message (its text goes to the clipboard), 2 the view binding of the fragment's view.
 */
@SuppressWarnings("rawtypes")
final class ClientChatFragmentConsumer implements Function0, Function1 {
    private final ClientChatFragment fragment;
    private final int kind;

    ClientChatFragmentConsumer(ClientChatFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        if (kind != 0) {
            throw new IllegalArgumentException("kind " + kind);
        }
        return ((ChatController) fragment.controller.getValue()).callableClient() != null;
    }

    @Override
    public Object invoke(Object value) {
        switch (kind) {
            case 1: {
                ClipboardManager clipboard = (ClipboardManager) fragment.requireContext().getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setPrimaryClip(ClipData.newPlainText("message", ((ClientChatMessageItem) value).getText()));
                return Unit.INSTANCE;
            }
            case 2:
                return FragmentChatNewBinding.bind(((ClientChatFragment) value).requireView());
            default:
                throw new IllegalArgumentException("kind " + kind);
        }
    }
}
