/*
 * Snackbar behavior that stops swipe gestures from dismissing the bar and inherits everything
 * else.
 */
package com.priravik.driver.widget;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.snackbar.BaseTransientBottomBar;

public final class NoSwipeBehavior extends BaseTransientBottomBar.Behavior {

    @Override
    public boolean canSwipeDismissView(@NonNull View child) {
        // Disables swipe-to-dismiss
        return false;
    }
}
