/*
 * Writes auto_update_theme before StartApp starts the app, then after one wait step checks that
 * AppCompatDelegate's default night mode is MODE_NIGHT_AUTO_TIME. The default night mode is static
 * and would carry into later tests, so the finally block sets it back to unspecified even when the
 * check fails.
 */
package init;

import static org.junit.Assert.assertEquals;

import androidx.appcompat.app.AppCompatDelegate;

import com.priravik.driver.app.AppPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import start.StartApp;

/** With "switch the theme by the time of day" on, AutoSwitchThemeInitializer lets the time of day pick the theme. */
@RunWith(RobolectricTestRunner.class)
public class AutoSwitchThemeTest {

    @Test
    public void themeFollowsTheTimeOfDay() throws Exception {
        // Committed before start so the setting is already stored when startup runs.
        AppPreferences.get(RuntimeEnvironment.getApplication()).edit().putBoolean("auto_update_theme", true).commit();
        StartApp app = new StartApp();
        app.start("stubs/seed.json", "target/init-theme");
        try {
            app.step("wait");
            assertEquals(AppCompatDelegate.MODE_NIGHT_AUTO_TIME, AppCompatDelegate.getDefaultNightMode());
        } finally {
            app.stop();
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_UNSPECIFIED);
        }
    }
}
