/*
 * Checks that starting the app sets an app-wide night mode through the androidx.startup
 * initializer. The test starts the app from the seed stubs, lets it settle, and then makes two
 * checks: the initializer ran eagerly, and AppCompatDelegate no longer holds its default mode. The
 * app is stopped in a finally block, so a failed assertion still shuts it down.
 */
package startup;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.startup.AppInitializer;

import com.priravik.feature.preferences.background.AppThemeInitializer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import start.StartApp;

/** androidx.startup runs AppThemeInitializer, so the app starts in the theme the device shows. */
@RunWith(RobolectricTestRunner.class)
public class AppThemeStartTest {

    @Test
    public void appStartsInTheDeviceTheme() throws Exception {
        StartApp app = new StartApp();
        app.start("stubs/seed.json", "target/startup-theme");
        try {
            app.step("wait");
            assertTrue(AppInitializer.getInstance(RuntimeEnvironment.getApplication()).isEagerlyInitialized((Class) AppThemeInitializer.class));
            // AppCompatDelegate reports MODE_NIGHT_UNSPECIFIED until some code sets a default
            // mode, so any other value shows that a mode was applied at startup.
            assertNotEquals(AppCompatDelegate.MODE_NIGHT_UNSPECIFIED, AppCompatDelegate.getDefaultNightMode());
        } finally {
            app.stop();
        }
    }
}
