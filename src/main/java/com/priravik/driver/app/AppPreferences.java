package com.priravik.driver.app;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's preferences file "Preferences" and the debug flag read from it at start.
 */
public class AppPreferences {
    public static final String NAME = "Preferences";
    public static boolean debug = false;

    public static void init(Context context) {
        debug = get(context).getBoolean("debug", false);
    }

    public static SharedPreferences get(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }
}
