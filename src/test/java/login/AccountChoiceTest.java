/*
 * Signs in by phone and SMS code with a number linked to two accounts in the seed, checks that the
 * choice lists an entry shown as 12, taps the one shown as 14, and expects the main screen with
 * driverId 1002 saved in the Preferences file.
 */
package login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.priravik.driver.ui.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import start.StartApp;

/** A phone with two accounts: after the SMS code the driver picks one, and signs in to it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AccountChoiceTest {
    @Test
    public void theAccountTappedIsSignedIn() throws Exception {
        StartApp app = new StartApp();
        app.start("stubs/seed.json", "target/login-accounts");
        try {
            app.step("wait");
            app.step("type id:etPhone 79990001122");
            app.step("tap id:btnContinue");
            app.step("wait");
            app.step("type id:ietCode 1234");
            app.step("wait");
            // The account choice is on screen at this point.
            assertTrue(app.texts().contains("12"));
            app.step("tap text:14");
            app.step("wait 2");
            assertTrue(app.top().get() instanceof MainActivity);
            // The saved driverId is the one the server gave for the tapped account; "" is returned
            // if none was saved.
            assertEquals("1002", RuntimeEnvironment.getApplication()
                    .getSharedPreferences("Preferences", Context.MODE_PRIVATE).getString("driverId", ""));
        } finally {
            app.stop();
        }
    }
}
