package com.priravik.feature.preferences;

import com.priravik.driver.common.AppSoundSettings;

/**
 * What the keep-screen-on feature needs: the driver's "keep screen on" setting, as the settings
 * screen keeps it.
 */
public final class KeepScreenOnFeatureDi {

    public boolean isKeepScreenOn() {
        return AppSoundSettings.keepScreenOn;
    }
}
