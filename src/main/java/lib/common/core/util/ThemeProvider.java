package lib.common.core.util;

import com.priravik.driver.common.AppSoundSettings;

public class ThemeProvider {

    /** The theme chosen in the settings; 0 keeps the manifest's theme. */
    public static int getThemeId() {
        return AppSoundSettings.themeId;
    }
}
