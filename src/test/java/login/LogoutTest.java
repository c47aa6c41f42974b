/*
 * Signs a driver in by phone and SMS code through StartApp's text steps, runs the logout handler
 * on the main activity, and checks that the sign-in screen is back on top and the stored token is
 * gone. The steps must stay in this order, because the handler is given the current top activity
 * cast to BaseActivity.
 */
package login;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import app.driver.status.LogoutActivityHandler;
import com.priravik.driver.ui.activities.BaseActivity;
import com.priravik.driver.ui.activities.MainActivity;
import com.quararo.login.StartActivity;
import logout.LogoutHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import start.StartApp;

/** Log out by the driver (the menu's exit action): the session is dropped and sign-in shows again. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LogoutTest {
    @Test
    public void logoutByUserLandsOnSignIn() throws Exception {
        StartApp app = new StartApp();
        app.start("stubs/seed.json", "target/login-logout");
        try {
            app.step("wait");
            app.step("type id:etPhone 79995556677");
            app.step("tap id:btnContinue");
            app.step("wait");
            app.step("type id:ietCode 5555");
            app.step("wait 2");
            // Confirms the main screen is on top before the logout handler below casts that
            // activity.
            assertTrue(app.top().get() instanceof MainActivity);

            Context context = RuntimeEnvironment.getApplication();
            new LogoutActivityHandler(new LogoutHolder(context)).handle((BaseActivity) app.top().get());
            app.step("wait");
            assertTrue(app.top().get() instanceof StartActivity);
            assertTrue(app.texts().contains("Sign in with a callsign"));
            // A null default means this passes only when the "token" key is absent from
            // "Preferences", not merely changed.
            assertNull(context.getSharedPreferences("Preferences", Context.MODE_PRIVATE).getString("token", null));
        } finally {
            // Runs in finally, so the app stops even when an assertion fails.
            app.stop();
        }
    }
}
