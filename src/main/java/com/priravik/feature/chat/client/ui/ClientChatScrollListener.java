/*
 * With kind 0, hides the soft keyboard while the user drags the client chat's message list toward
 * older rows. Other kinds do nothing.
 */
package com.priravik.feature.chat.client.ui;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import androidx.recyclerview.widget.RecyclerView;

/** Follows the client chat's list, by kind: 0 dragging the list back from its end hides the keyboard. */
final class ClientChatScrollListener extends RecyclerView.OnScrollListener {
    private final int kind;
    private final ClientChatFragment fragment;

    ClientChatScrollListener(int kind, ClientChatFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // All three conditions must hold. A negative dy means scrolling toward earlier rows,
        // DRAGGING excludes flings that are settling, and the keyboard stays open while the last
        // row is still visible.
        if (kind == 0 && dy < 0 && recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_DRAGGING
                && !fragment.isLastItemVisible()) {
            InputMethodManager manager = (InputMethodManager) recyclerView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(recyclerView.getWindowToken(), 0);
        }
    }
}
