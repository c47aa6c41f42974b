/*
 * With kind 2, each edit of the text field pushes the whole current text into the client chat's
 * store as a TextChanged message. Other kinds ignore edits.
 */
package com.priravik.feature.chat.client.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.priravik.feature.chat.client.presentation.ClientChatMsg;

/** Follows a chat's input, by kind: 2 the client chat's message text goes to its store. */
public final class ChatTextWatcher implements TextWatcher {
    private final int kind;
    private final Object owner;

    public ChatTextWatcher(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // For kind 2, owner must be a ClientChatFragment or the cast throws ClassCastException.
        // afterTextChanged runs after every edit, so each keystroke sends one message.
        if (kind == 2) {
            ((ClientChatFragment) owner).getStore().accept(new ClientChatMsg.TextChanged(s.toString()));
        }
    }
}
