package com.priravik.driver.ui.activities;

import android.app.Activity;
import android.view.WindowManager;

import com.priravik.driver.common.AppSoundSettings;

/** What the app's screens share of the driver's display settings. */
public final class AppActivity {
    private AppActivity() {
    }

    /** Keeps the screen on while the activity shows, as the driver's "keep screen on" setting says. */
    public static void applyScreenSettings(Activity activity) {
        if (AppSoundSettings.keepScreenOn) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }
}
