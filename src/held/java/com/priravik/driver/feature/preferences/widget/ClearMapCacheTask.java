package com.priravik.driver.feature.preferences.widget;

import android.content.Context;
import android.widget.TextView;

import com.priravik.driver.feature.map.MapSettings;
import com.priravik.driver.format.PriceFormatter;

import java.util.concurrent.ExecutorService;

/**
 * Runs on the executor thread, not the main thread.
 */
final class ClearMapCacheTask implements Runnable {

    final ExecutorService service;
    final ClearMapCachePreference preference;

    ClearMapCacheTask(ClearMapCachePreference preference, ExecutorService service) {
        this.preference = preference;
        this.service = service;
    }

    @Override
    public final void run() {
        long cachedBytes = MapSettings.Companion.getCacheSize();
        Context context = preference.getContext();
        // The boolean argument is left to its default
        String cachedSize = PriceFormatter.formatSize$default(new PriceFormatter(null, 1, null),
            context, cachedBytes, false, 4, null);

        TextView textView = ClearMapCachePreference.getCacheSizeView(preference);
        if (null != textView) {
            // The text is not set from this worker thread. The update is posted to run on the UI
            // thread.
            textView.post(new ClearMapCacheTextUpdater(textView, this, cachedSize));
        } else {
            service.shutdown();
        }
    }
}
