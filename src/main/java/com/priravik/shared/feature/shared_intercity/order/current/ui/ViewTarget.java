package com.priravik.shared.feature.shared_intercity.order.current.ui;

import android.view.View;

/** A view a controller works on, or none (a layout without that view). */
public final class ViewTarget {
    public final View view;

    private ViewTarget(View view) {
        this.view = view;
    }

    public static ViewTarget of(View view) {
        return new ViewTarget(view);
    }
}
