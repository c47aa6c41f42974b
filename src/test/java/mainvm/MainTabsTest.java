/*
 * Builds the main activity directly against a stub server with a pre-opened session, switches
 * tabs, and checks both the current tab and the analytics events logged through Timber. setUp
 * stores the host and token and clears the current-order flag before the activity exists. It also
 * plants a tree that keeps only "Analytics"-tagged messages in events, and tearDown uproots that
 * tree. idle() advances the main looper so the view model's asynchronous work settles between
 * steps.
 */
package mainvm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.priravik.driver.app.AppPreferences;
import com.priravik.driver.common.AppState;
import com.priravik.driver.ui.activities.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import server.StubServer;
import timber.log.Timber;

/**
 * The main screen's view model (app.main.MainViewModel) opens the start tab once the driver is loaded, and
 * each tab change is tracked by the tab left: leaving the order tab with no current order names the tab opened.
 */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {
    private StubServer server;
    private final List<String> events = new ArrayList<>();
    private final Timber.Tree tree = new Timber.DebugTree() {
        @Override
        protected void log(int priority, String tag, String message, Throwable t) {
            // Everything else the app logs is dropped, so events holds analytics messages only.
            if ("Analytics".equals(tag)) events.add(message);
        }
    };

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        server = StubServer.start("stubs/seed.json", 0);
        // Opening a session on the server state and storing its token skips the sign-in screens
        // entirely.
        String token = server.state().openSession(server.state().driver(1001));
        AppPreferences.get(app).edit().putString("host", server.baseUrl()).putString("token", token).commit();
        // The flag is static and outlives a test, so it is reset here; the events asserted below
        // assume there is no current order.
        AppState.hasCurrentOrder = false;
        // Planted after the preferences are written, and uprooted in tearDown so later tests don't
        // keep appending to events.
        Timber.plant(tree);
    }

    @After
    public void tearDown() {
        Timber.uproot(tree);
        server.stop();
    }

    @Test
    public void tabChangesAreTrackedByTheTabLeft() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        // GROUPS is the tab the view model opens once the driver has loaded.
        assertEquals(MainActivity.Tab.GROUPS, activity.getCurrentTab());

        activity.selectTab(MainActivity.Tab.INFO);
        idle();
        activity.selectTab(MainActivity.Tab.NAVIGATOR);
        idle();

        assertEquals(MainActivity.Tab.NAVIGATOR, activity.getCurrentTab());
        assertTrue(events.toString(), events.contains("bListOrderTabOpen {id_order=null}"));
        assertTrue(events.toString(), events.contains("wOrderTabRequesFail {p=navigator}"));
    }

    private static void idle() {
        // Ten steps of 100 ms, one second of simulated time in all; queued main-thread work runs
        // at each step.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }
}
