package com.priravik.driver.feature.main.toolbar;

import android.app.Activity;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

/** Taps on a tab's toolbar menu; a tab handles its own items and passes the rest here. */
public class MenuItemClickHandler implements Toolbar.OnMenuItemClickListener {
    protected final Activity activity;

    public MenuItemClickHandler(Activity activity) {
        this.activity = activity;
    }

    /** No item is handled here. */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        return false;
    }
}
