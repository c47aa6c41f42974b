package com.priravik.driver.feature.preferences.widget;

import android.view.View;
import android.widget.TextView;

/**
 * Runs once on the UI thread, writes the size text, then shuts down the executor.
 */
public final class ClearMapCacheTextUpdater implements Runnable {

    final ClearMapCacheTask task;
    final String message;
    final View view;

    public ClearMapCacheTextUpdater(View view, ClearMapCacheTask task, String message) {
        this.view = view;
        this.task = task;
        this.message = message;
    }

    @Override
    public final void run() {
        // Re-reads the view from the preference, since a rebind may have replaced it.
        TextView textView = ClearMapCachePreference.getCacheSizeView(task.preference);
        if (null != textView) {
            textView.setText(this.message);
        }

        this.task.service.shutdown();
    }
}
