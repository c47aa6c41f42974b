/*
 * A preference row that shows the size of the map cache held by MapCacheHolder. Each bind looks up
 * the size text view and starts updateCacheSize. That method reads the size on a new single-thread
 * executor, formats it, and posts the text to the main thread to set on the view.
 */
package com.priravik.driver.widgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.priravik.R;
import com.priravik.driver.feature.map.MapCacheHolder;
import com.priravik.driver.format.CacheSizeCalculator;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import ru.priravik.tools.MainThread;

public class ClearCacheMapPreference extends Preference {

    private TextView cacheSizeView;

    public ClearCacheMapPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWidgetLayoutResource(R.layout.clear_cache_map_preference_layout);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ClearCacheMapPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setWidgetLayoutResource(R.layout.clear_cache_map_preference_layout);
    }

    public ClearCacheMapPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This constructor sets the widget layout that holds the size view.
        setWidgetLayoutResource(R.layout.clear_cache_map_preference_layout);
    }

    public ClearCacheMapPreference(Context context) {
        super(context);
        setWidgetLayoutResource(R.layout.clear_cache_map_preference_layout);
    }

    public void updateCacheSize() {
        // Each call creates a new one-thread executor. It is shut down from the posted main-thread
        // task once the text is set.
        final ExecutorService executor = Executors.newFixedThreadPool(1);
        executor.submit(new Runnable() {
            @Override
            public void run() {
                // The size is read off the main thread, and the formatting also runs here with the
                // preference's context.
                long cacheSize = MapCacheHolder.cache.getSize();
                final String cacheSizeText = new CacheSizeCalculator().format(getContext(), cacheSize);

                MainThread.post(new Runnable() {
                    @Override
                    public void run() {
                        // Uses the view from the latest bind, because cacheSizeView is read only
                        // when this task runs.
                        cacheSizeView.setText(cacheSizeText);
                        executor.shutdown();
                    }
                });
            }
        });
    }

    @Override
    protected void onBindView(View view) {
        super.onBindView(view);
        cacheSizeView = (TextView) view.findViewById(R.id.cacheSize);
        updateCacheSize();
    }
}
