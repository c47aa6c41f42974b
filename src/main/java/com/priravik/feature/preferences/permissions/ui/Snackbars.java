package com.priravik.feature.preferences.permissions.ui;

import android.app.Activity;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;

/** A short message at the bottom of a screen. */
final class Snackbars {
    private Snackbars() {
    }

    /** Shows text for duration ms over the screen's content, anchored to anchor when one is given. */
    static void show(Activity activity, String text, View anchor, int duration) {
        Snackbar snackbar = Snackbar.make(activity.findViewById(android.R.id.content), text, duration);
        if (anchor != null) {
            snackbar.setAnchorView(anchor);
        }
        snackbar.show();
    }
}
