package com.priravik.feature.preferences.background;

import android.content.Context;

import androidx.appcompat.app.AppCompatDelegate;

import com.priravik.driver.app.AppPreferences;

/**
 * AutoSwitchThemeInitializer's work: while the driver's "switch the theme by the time of day"
 * setting (key "auto_update_theme") is on, the app's day or night theme follows the time of day.
 */
public final class AutoSwitchThemeTask implements Runnable {
    private final Object initializer;
    private final Context context;

    public AutoSwitchThemeTask(Object initializer, Context context) {
        this.initializer = initializer;
        this.context = context;
    }

    @Override
    public void run() {
        if (AppPreferences.get(context).getBoolean("auto_update_theme", false)) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_AUTO_TIME);
        }
    }
}
