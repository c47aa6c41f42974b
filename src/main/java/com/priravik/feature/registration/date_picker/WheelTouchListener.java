package com.priravik.feature.registration.date_picker;

import android.view.MotionEvent;
import android.view.View;

/** Touches of a wheel, by kind: 0 a drag on a wheel stays with the wheel (its parents do not take it over). */
final class WheelTouchListener implements View.OnTouchListener {
    private final int kind;

    WheelTouchListener(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (kind != 0) {
            throw new IllegalArgumentException("kind " + kind);
        }
        if (view.getParent() != null) {
            view.getParent().requestDisallowInterceptTouchEvent(event.getActionMasked() != MotionEvent.ACTION_UP);
        }
        return false;
    }
}
