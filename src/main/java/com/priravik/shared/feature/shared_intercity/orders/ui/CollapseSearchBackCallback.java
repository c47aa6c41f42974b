package com.priravik.shared.feature.shared_intercity.orders.ui;

import android.view.MenuItem;

import androidx.activity.OnBackPressedCallback;

/** While enabled, back collapses the expanded search item instead of leaving the screen. */
final class CollapseSearchBackCallback extends OnBackPressedCallback {
    private final MenuItem menuItem;

    CollapseSearchBackCallback(MenuItem menuItem) {
        super(false);
        this.menuItem = menuItem;
    }

    @Override
    public void handleOnBackPressed() {
        menuItem.collapseActionView();
    }
}
