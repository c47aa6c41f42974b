package com.priravik.driver.util;

import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Lays a list out top to bottom with spacing (dp) at its start, end and between rows. The mask
 * says which of the three are left at their defaults (bit 1 start, 2 end, 4 between): 0, 0, 8.
 */
public final class RecyclerViewDecorator {
    private RecyclerViewDecorator() {
    }

    public static void decorate(RecyclerView recyclerView, int start, int end, int between, int mask, Object unused) {
        if ((mask & 1) != 0) start = 0;
        if ((mask & 2) != 0) end = 0;
        if ((mask & 4) != 0) between = 8;
        if (recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        }
        float density = Resources.getSystem().getDisplayMetrics().density;
        final int startPx = Math.round(start * density);
        final int endPx = Math.round(end * density);
        final int betweenPx = Math.round(between * density);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.left = startPx;
                outRect.right = endPx;
                outRect.top = parent.getChildAdapterPosition(view) > 0 ? betweenPx : 0;
            }
        });
    }
}
