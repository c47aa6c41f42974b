package com.priravik.feature.chat.client.ui;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/** Finds the screen's bottom navigation (the main screen's tabs), if any. */
public final class BottomNavigations {
    private BottomNavigations() {
    }

    /** The first BottomNavigationView in the tree under view, depth first; null when there is none. */
    public static BottomNavigationView find(View view) {
        if (view instanceof BottomNavigationView) {
            return (BottomNavigationView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                BottomNavigationView found = find(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
