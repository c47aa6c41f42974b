/*
 * Toolbar menu handler. A click on the restore item logs an analytics event and opens the
 * activity's restore-defaults confirmation, returning true to mark the click consumed; any other
 * item returns false.
 */
package com.priravik.driver.ui.activities;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.priravik.R;
import app.analytics.Analytics;

class MenuRestoreClickListener implements Toolbar.OnMenuItemClickListener {
    final private SoundPreferencesActivity activity;

    MenuRestoreClickListener(SoundPreferencesActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.action_restore) {
            Analytics.getInstance().logEvent("bResetRington");
            activity.showRestoreDefaultsDialog();
            return true;
        }
        return false;
    }
}
