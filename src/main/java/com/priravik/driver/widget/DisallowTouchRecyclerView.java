/*
 * Shows a RecyclerView's items but declines every touch that reaches its own onTouchEvent, so a
 * finger never scrolls it.
 */
package com.priravik.driver.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

/** {@link RecyclerView}, который не обрабатывает касания. */
public final class DisallowTouchRecyclerView extends RecyclerView {

    public DisallowTouchRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DisallowTouchRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent e) {
        // Children can still get touches because interception is not overridden; an unhandled
        // event goes back to the parent.
        return false;
    }
}
