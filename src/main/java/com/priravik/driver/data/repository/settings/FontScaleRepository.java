package com.priravik.driver.data.repository.settings;

import android.content.Context;

import com.priravik.driver.app.AppPreferences;

/** The font scale the driver chose, kept in the app's preferences (key "font_scale", 1.0 when never chosen). */
public class FontScaleRepository {
    private static final String KEY = "font_scale";

    private final Context context;

    public FontScaleRepository(Context context) {
        this.context = context;
    }

    public float getFontScale() {
        return AppPreferences.get(context).getFloat(KEY, 1.0f);
    }

    public void setFontScale(float scale) {
        AppPreferences.get(context).edit().putFloat(KEY, scale).apply();
    }
}
