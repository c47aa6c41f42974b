package com.priravik.shared.feature.shared_intercity.order.map.ui;

import android.view.View;

/** A screen that names its root view. */
public interface RootViewProvider {
    View getRootView();
}
