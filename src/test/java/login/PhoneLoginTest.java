/*
 * Drives phone sign-in through StartApp's text steps and checks one of two outcomes. The steps are
 * the phone number, the continue tap, and then an SMS code. A right code leads to the main screen
 * with a stored token; a wrong code shows the server's error text and stores no token. enterPhone
 * holds the first half that both flows share, and token() reads the saved token afterwards. Each
 * test starts its own app with its own output folder and stops it in finally.
 */
package login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.priravik.driver.ui.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import start.StartApp;

/** Sign-in by phone from the launcher: the phone, the SMS code the seed gives it, then the main screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhoneLoginTest {
    /**
     * Returns "" when no token is stored, which is the value the wrong-code test asserts.
     */
    private static String token() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("Preferences", Context.MODE_PRIVATE)
                .getString("token", "");
    }

    /**
     * The trailing wait lets the code screen appear before the caller types into its code field.
     */
    private static void enterPhone(StartApp app, String phone) throws Exception {
        app.step("wait");
        app.step("type id:etPhone " + phone);
        app.step("tap id:btnContinue");
        app.step("wait");
    }

    /** The driver's account is on the regional host: the login is redirected there and goes on. */
    @Test
    public void phoneAndSmsCodeOpenTheMainScreen() throws Exception {
        StartApp app = new StartApp();
        app.start("stubs/seed.json", "target/login-phone");
        try {
            enterPhone(app, "79995556677");
            app.step("type id:ietCode 5555");
            app.step("wait 2");
            assertTrue(app.top().get() instanceof MainActivity);
            assertFalse(token().isEmpty());
        } finally {
            app.stop();
        }
    }

    @Test
    public void wrongCodeShowsTheServersMessage() throws Exception {
        StartApp app = new StartApp();
        app.start("stubs/seed.json", "target/login-wrong-code");
        try {
            enterPhone(app, "79995556677");
            app.step("type id:ietCode 1111");
            app.step("wait");
            assertTrue(app.texts().contains("Wrong code"));
            assertEquals("", token());
        } finally {
            app.stop();
        }
    }
}
