/*
 * Starts the whole app against a seeded stub server and checks what the splash does with the
 * server's answer. With the normal seed, the VPN check policy ends up in "app_preferences" and no
 * "Try again" is shown. With the unsupported seed, the not-compatible message appears among the
 * shown texts. Each test polls through app.step("wait ...") and stops the app in a finally block.
 */
package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

/** The splash loads the server's system parameters, or shows the server's refusal of this app version. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SplashSettingsTest {
    /**
     * Compared with whole shown texts by exact equality, so it must match the displayed string
     * character for character.
     */
    private static final String NOT_COMPATIBLE =
            "This version of the app is not compatible with the server. Please update the app.";

    @Test
    public void settingsLoadWithoutAnError() throws Exception {
        StartApp app = new StartApp();
        app.start("stubs/seed.json", "target/splash-test");
        try {
            // The seed's DRIVER_VPN_CHECK_POLICY (0) is kept as the VPN policy once the parameters are in.
            SharedPreferences store = RuntimeEnvironment.getApplication()
                    .getSharedPreferences("app_preferences", Context.MODE_PRIVATE);
            // Waits at most 50 steps of 0.1 s, about five seconds, for the policy to be stored.
            for (int i = 0; i < 50 && !store.contains("vpn-check-policy"); i++) {
                app.step("wait 0.1");
            }
            // Gives the screen time to show any error that follows the parameters before the texts
            // are read.
            app.step("wait 0.3");
            // The default of -1 tells a missing key apart from the stored 0.
            assertEquals(0, store.getInt("vpn-check-policy", -1));
            List<String> texts = app.texts();
            // The shown texts are the failure message, for diagnosis.
            assertFalse(texts.toString(), texts.contains("Try again"));
        } finally {
            app.stop();
        }
    }

    @Test
    public void unsupportedVersionShowsTheNotCompatibleMessage() throws Exception {
        StartApp app = new StartApp();
        app.start("stubs/seed-unsupported.json", "target/splash-test");
        try {
            // Polls up to about five seconds for the message to be shown.
            for (int i = 0; i < 50 && !app.texts().contains(NOT_COMPATIBLE); i++) {
                app.step("wait 0.1");
            }
            assertTrue(app.texts().toString(), app.texts().contains(NOT_COMPATIBLE));
        } finally {
            app.stop();
        }
    }
}
