/*
 * Exercises the inactivity timeout both end to end and through SessionTimeoutMonitor directly. The
 * end-to-end test writes a seed copy where every driver has UPTA 2 and there are no orders, signs
 * in, and backgrounds the main activity twice: for one second, which keeps the session, and for
 * three, which lands on the start screen with the token removed. The unit test calls checkTimeout
 * with a time ten seconds ahead and varies only the UPTA flag and AppState.isOrderActive. Both are
 * static and shared, so resetFlags restores them after each test.
 */
package login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.SystemClock;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.priravik.driver.common.AppState;
import com.priravik.driver.domain.model.StateFlag;
import com.priravik.driver.ui.activities.MainActivity;
import com.quararo.login.StartActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicInteger;

import app.analytics.AnalyticsTracker;
import app.analytics.SessionTracker;
import app.session.SessionTimeoutMonitor;
import start.StartApp;

/** Log out for inactivity: the server's UPTA seconds away from the app's screens end the session. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class InactivityLogoutTest {
    @After
    public void resetFlags() {
        // Static state outlives the test, so it is put back to -1 and false to keep it from
        // leaking into the next test.
        StateFlag.UPTA.setStateValue("-1");
        AppState.isOrderActive = false;
    }

    @Test
    public void awayLongerThanUptaLandsOnSignIn() throws Exception {
        JsonObject seed = JsonParser.parseString(Files.readString(new File("stubs/seed.json").toPath())).getAsJsonObject();
        // Every driver gets a stateFlags object with UPTA 2, so whichever account signs in gets a
        // two-second limit.
        for (var driver : seed.getAsJsonArray("drivers")) {
            JsonObject flags = new JsonObject();
            flags.addProperty("UPTA", "2");
            driver.getAsJsonObject().add("stateFlags", flags);
        }
        // No order in work: an active order keeps the driver active (AppContext.isUserActive).
        seed.add("orders", new JsonArray());
        // Written to its own file under target so the shared seed stays as it is.
        File file = new File("target/login-inactivity-seed.json");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), seed.toString().getBytes(StandardCharsets.UTF_8));
        StartApp app = new StartApp();
        app.start(file.getPath(), "target/login-inactivity");
        try {
            app.step("wait");
            app.step("type id:etPhone 79995556677");
            app.step("tap id:btnContinue");
            app.step("wait");
            app.step("type id:ietCode 5555");
            app.step("wait 2");
            assertTrue(app.top().get() instanceof MainActivity);
            // The UPTA flag came from the server at sign-in and parses to 2.
            assertEquals(2L, StateFlag.UPTA.getLongValue());

            // Away for a second: the session stays.
            app.top().pause().stop();
            // One second away stays under the two-second limit.
            app.step("wait 1");
            app.top().start().resume();
            app.step("wait");
            assertTrue(app.top().get() instanceof MainActivity);

            // Away for three: signed out.
            app.top().pause().stop();
            // Three seconds away goes past the two-second limit.
            app.step("wait 3");
            app.top().start().resume();
            app.step("wait");
            assertTrue(app.top().get() instanceof StartActivity);
            // Signing out removed the saved token as well.
            assertNull(RuntimeEnvironment.getApplication().getSharedPreferences("Preferences", Context.MODE_PRIVATE)
                    .getString("token", null));
        } finally {
            app.stop();
        }
    }

    /** No UPTA from the server (or an empty one), or an order in work: the session does not time out; else it does. */
    @Test
    public void timeoutRules() {
        AtomicInteger timeouts = new AtomicInteger();
        // The timeout callback only counts calls, so each assertion reads how many timeouts fired.
        SessionTimeoutMonitor monitor = new SessionTimeoutMonitor(context -> timeouts.incrementAndGet(), new SessionTracker(new AnalyticsTracker()));
        // Ten seconds ahead of now, well past the five-second UPTA set below, so only the flag and
        // the order state decide.
        long later = SystemClock.elapsedRealtime() + 10_000;
        monitor.checkTimeout(later);
        assertEquals(0, timeouts.get());

        // An empty UPTA from the server reads as none as well: no timeout either.
        StateFlag.UPTA.setStateValue("");
        monitor.checkTimeout(later);
        assertEquals(0, timeouts.get());

        // With UPTA 5 and ten seconds elapsed a timeout would be due, but the active order
        // prevents it.
        StateFlag.UPTA.setStateValue("5");
        AppState.isOrderActive = true;
        monitor.checkTimeout(later);
        assertEquals(0, timeouts.get());

        AppState.isOrderActive = false;
        // Same time and limit with no active order: exactly one timeout.
        monitor.checkTimeout(later);
        assertEquals(1, timeouts.get());
    }
}
