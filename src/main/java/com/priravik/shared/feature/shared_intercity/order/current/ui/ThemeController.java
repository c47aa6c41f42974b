package com.priravik.shared.feature.shared_intercity.order.current.ui;

import android.graphics.Color;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

import com.priravik.feature.chat.channels.ui.AppThemes;

/**
 * Gives a screen's target view the app's day or night background; it follows the theme each time the screen's view
 * starts (the theme item switches it).
 */
public final class ThemeController {
    static final int DAY = Color.WHITE;
    static final int NIGHT = 0xFF121212;

    public void attach(Fragment fragment, ViewTarget target) {
        if (target.view == null) {
            return;
        }
        apply(target);
        fragment.getViewLifecycleOwner().getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_START) {
                apply(target);
            }
        });
    }

    private static void apply(ViewTarget target) {
        target.view.setBackgroundColor(AppThemes.isNight() ? NIGHT : DAY);
    }
}
