/*
 * Activity helpers for system bars: a call through c().l(), immersive window flags, and a light or
 * dark status-bar choice gated by API level.
 */
package app.ui;

import android.app.Activity;
import android.os.Build;

import androidx.fragment.app.FragmentActivity;

import devices.DeviceChecks;

import kotlin.jvm.internal.Intrinsics;

import app.profile.ProfileComponents;

import statusbar.StatusBars;

public abstract class StatusBarKt {
    public static final void clearNavigationStack(FragmentActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "<this>");
        activity.c().l();
    }

    public static final void setImmersive(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "<this>");
        // 2048 is View.SYSTEM_UI_FLAG_IMMERSIVE; passing it alone replaces every other visibility
        // flag, and 67108864 clears FLAG_TRANSLUCENT_STATUS.
        activity.getWindow().getDecorView().setSystemUiVisibility(2048);
        activity.getWindow().clearFlags(67108864);
    }

    public static final void applyStatusBarStyle(Activity activity, boolean force) {
        Intrinsics.checkNotNullParameter(activity, "<this>");
        // Runs below API level 35 unless force is set; a light status bar is requested only with a
        // non-dark profile theme, a passing vendor check and the system not in night mode.
        if (Build.VERSION.SDK_INT < 35 || force) {
            StatusBars.setLightStatusBar(activity, !ProfileComponents.from(activity).getAppearanceSettings().isDarkTheme() && DeviceChecks.isVendorRom() && !UiUtilsKt.isDarkMode(activity));
        }
    }

    public static void applyStatusBarStyleDefaults(Activity activity, boolean force, int mask, Object marker) {
        if ((mask & 1) != 0) {
            force = false;
        }
        applyStatusBarStyle(activity, force);
    }
}
