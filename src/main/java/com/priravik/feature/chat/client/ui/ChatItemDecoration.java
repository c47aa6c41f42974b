/*
 * Adds vertical spacing between the rows of a RecyclerView, but only when built with kind 0.
 * RecyclerView asks getItemOffsets for each child, and the gap is 8dp turned into pixels from the
 * screen density.
 */
package com.priravik.feature.chat.client.ui;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Spaces the chat's messages; kind 0: the message list (a gap above each row and below the last). */
public final class ChatItemDecoration extends RecyclerView.ItemDecoration {
    private final int kind;

    public ChatItemDecoration(int kind) {
        this.kind = kind;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (kind != 0) {
            return;
        }
        // 8dp in pixels: at density 2.0 the gap is 16px, and at 1.5 Math.round gives 12px.
        int gap = Math.round(8 * view.getResources().getDisplayMetrics().density);
        int position = parent.getChildAdapterPosition(view);
        outRect.top = gap;
        RecyclerView.Adapter adapter = parent.getAdapter();
        // Only the last adapter position also gets a bottom gap, so the final row has the same
        // space below it as above it.
        if (adapter != null && position == adapter.getItemCount() - 1) {
            outRect.bottom = gap;
        }
    }
}
