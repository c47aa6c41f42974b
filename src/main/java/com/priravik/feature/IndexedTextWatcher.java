/*
 * Forwards an edit field's text to the order review's store. Only afterTextChanged acts, and it
 * sends the whole current text as a CommentChanged event, so each change sends the full comment.
 */
package com.priravik.feature;

import android.text.Editable;
import android.text.TextWatcher;

import com.priravik.feature.order_actions.order_review.presentation.OrderReviewEvent;
import com.priravik.feature.order_actions.order_review.ui.OrderReviewActivity;

/** A text watcher the compiler wrote for a lambda, by kind: 11 the review's comment, sent to its store. */
public final class IndexedTextWatcher implements TextWatcher {
    private final int kind;
    private final Object owner;

    public IndexedTextWatcher(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable text) {
        // Any kind but 11 fails here on the first text change, not when the watcher is built.
        if (kind != 11) {
            throw new IllegalArgumentException("kind " + kind);
        }
        ((OrderReviewActivity) owner).getStore().accept(new OrderReviewEvent.CommentChanged(String.valueOf(text)));
    }
}
