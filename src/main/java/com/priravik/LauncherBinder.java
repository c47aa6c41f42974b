package com.priravik;

import android.view.View;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function1;

/**
 * Hands a screen's launch function to the views of its layout: the function is kept on the root view, and a view
 * inside finds it with {@link #launcherOf(View)}.
 */
public final class LauncherBinder {
    private LauncherBinder() {
    }

    public static void bind(Fragment fragment, View root, Function1<Object, ?> launch) {
        root.setTag(R.id.root, launch);
    }

    /** The launch function bound to the nearest root above the view, or null. */
    @SuppressWarnings("unchecked")
    public static Function1<Object, ?> launcherOf(View view) {
        for (Object v = view; v instanceof View; v = ((View) v).getParent()) {
            Object tag = ((View) v).getTag(R.id.root);
            if (tag instanceof Function1) {
                return (Function1<Object, ?>) tag;
            }
        }
        return null;
    }
}
