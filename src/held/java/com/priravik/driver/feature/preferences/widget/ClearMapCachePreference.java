/*
 * Preference row that shows the map cache size in a cacheSize TextView. Each bind stores that view
 * and calls refreshCacheSize, which runs a ClearMapCacheTask on its own single-thread executor.
 * The task reads the size off the UI thread and posts a ClearMapCacheTextUpdater that sets the
 * text. The static getCacheSizeView gives both helpers the stored view, and one of them shuts the
 * executor down when done.
 */
package com.priravik.driver.feature.preferences.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

import com.priravik.R;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ClearMapCachePreference extends Preference {

    private TextView cacheSizeView;

    // Default-arguments constructor: set bits of mask select the arguments that take their defaults
    public ClearMapCachePreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? R.attr.preferenceStyle : defStyleAttr, (mask & 8) != 0 ? 0 : defStyleRes);
    }

    public ClearMapCachePreference(Context context) {
        // Mask 14 sets bits 2, 4 and 8, so attrs becomes null, defStyleAttr becomes
        // R.attr.preferenceStyle and defStyleRes becomes 0. Mask 12 keeps attrs, and mask 8 also
        // keeps defStyleAttr.
        this(context, null, 0, 0, 14, null);
    }

    public ClearMapCachePreference(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 0, 12, null);
    }

    public ClearMapCachePreference(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0, 8, null);
    }

    public ClearMapCachePreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public static final TextView getCacheSizeView(ClearMapCachePreference preference) {
        return preference.cacheSizeView;
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        super.onBindViewHolder(holder);

        View view = holder.findViewById(R.id.cacheSize);
        // The view is null when the layout has no cacheSize TextView, and the task then shuts its
        // executor down without posting text.
        cacheSizeView = view instanceof TextView ? ((TextView) view) : null;

        refreshCacheSize();
    }

    public final void refreshCacheSize() {
        final ExecutorService service = Executors.newFixedThreadPool(1);
        service.submit(new ClearMapCacheTask(this, service));
    }
}
