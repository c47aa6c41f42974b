/*
 * Lets children of a CoordinatorLayout be dragged freely by finger through a ViewDragHelper, and
 * reports each drag to an optional listener. The helper gets the first say in
 * onInterceptTouchEvent and sees every event in onTouchEvent. Its callback decides which child can
 * be captured and forwards capture, movement and release to the ViewDragListener. The
 * draggableChildren list narrows capture: while it is empty any visible child can be grabbed, but
 * once addDraggableChild has been called only listed children can. Positions are never clamped, so
 * a child can be dragged past the layout's edges.
 */
package com.priravik.driver.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.customview.widget.ViewDragHelper;

import java.util.ArrayList;
import java.util.List;

public final class DraggableCoordinatorLayout extends CoordinatorLayout {

    /**
     * These mirror the helper's events: x and y are the child's new left and top, and dx and dy
     * are the change since the previous call.
     */
    public interface ViewDragListener {
        void onViewCaptured(@NonNull View view, int pointerId);
        void onViewReleased(@NonNull View view, float xvel, float yvel);
        void onPositionChanged(@NonNull View view, int x, int y, int dx, int dy);
    }

    /**
     * Empty means every visible child may be captured; a child added twice is just listed twice,
     * since only contains is checked.
     */
    private final List<View> draggableChildren = new ArrayList<>();
    private final ViewDragHelper dragHelper;
    private ViewDragListener viewDragListener;

    private final ViewDragHelper.Callback dragCallback = new ViewDragHelper.Callback() {
        @Override
        public boolean tryCaptureView(@NonNull View child, int index) {
            return child.getVisibility() == VISIBLE && isChildAllowed(child);
        }

        @Override
        public void onViewCaptured(@NonNull View capturedChild, int activePointerId) {
            if (viewDragListener != null) {
                viewDragListener.onViewCaptured(capturedChild, activePointerId);
            }
        }

        @Override
        public int getViewHorizontalDragRange(@NonNull View child) {
            // A non-zero range lets the helper count movement on that axis toward its touch slop,
            // so a child with zero width or height cannot start a drag along that axis.
            return child.getWidth();
        }

        @Override
        public int getViewVerticalDragRange(@NonNull View child) {
            return child.getHeight();
        }

        @Override
        public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
            // The proposed position is returned unchanged, so there are no bounds: a left of -50
            // leaves the child 50 px past the left edge.
            return left;
        }

        @Override
        public int clampViewPositionVertical(@NonNull View child, int top, int dy) {
            return top;
        }

        @Override
        public void onViewReleased(@NonNull View view, float xvel, float yvel) {
            if (viewDragListener != null) {
                viewDragListener.onViewReleased(view, xvel, yvel);
            }
        }

        @Override
        public void onViewPositionChanged(@NonNull View changedView, int left, int top, int dx, int dy) {
            if (viewDragListener != null) {
                viewDragListener.onPositionChanged(changedView, left, top, dx, dy);
            }
        }
    };

    public DraggableCoordinatorLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // Field initializers run before the constructor body, so dragCallback already exists when
        // it is passed here.
        dragHelper = ViewDragHelper.create(this, dragCallback);
    }

    private boolean isChildAllowed(View child) {
        if (draggableChildren.isEmpty()) {
            return true;
        }

        return draggableChildren.contains(child);
    }

    public final void addDraggableChild(@NonNull View child) {
        // Only direct children qualify, because the helper looks for captured views among this
        // layout's own children.
        if (child.getParent() != this) {
            throw new IllegalArgumentException();
        }

        draggableChildren.add(child);
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull MotionEvent ev) {
        // When the helper claims the gesture, super is not called at all; otherwise
        // CoordinatorLayout and its behaviors may still intercept.
        return dragHelper.shouldInterceptTouchEvent(ev) || super.onInterceptTouchEvent(ev);
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(@NonNull MotionEvent ev) {
        // The helper sees every event; the event is consumed while the helper holds a captured
        // child, otherwise the return value comes from the coordinator.
        dragHelper.processTouchEvent(ev);

        final boolean handled = super.onTouchEvent(ev);
        return handled || dragHelper.getCapturedView() != null;
    }

    public final void setViewDragListener(@NonNull ViewDragListener viewDragListener) {
        this.viewDragListener = viewDragListener;
    }
}
