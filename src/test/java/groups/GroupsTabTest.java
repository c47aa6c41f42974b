/*
 * Opens MainActivity under DriverApplication against a StubServer seeded from stubs/seed.json and
 * checks the rows of the list R.id.tarrif_list. setUp opens a session for driver 1001 and stores
 * host and token. It also starts KoinSetup, clears AppState.groupCache and sets
 * AppState.sessionReady, all before the activity is built. The test then polls until five rows
 * arrive, lays the list out by hand and reads names and counts from the row views.
 */
package groups;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.priravik.R;
import com.priravik.driver.app.AppPreferences;
import com.priravik.driver.common.AppState;
import com.priravik.driver.di.KoinSetup;
import com.priravik.driver.ui.activities.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

import server.StubServer;

/** The main screen opens on the zone groups tab, which lists the groups GetGroups answers. */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.priravik.driver.app.DriverApplication.class)
public class GroupsTabTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        server = StubServer.start("stubs/seed.json", 0);
        String token = server.state().openSession(server.state().driver(1001));
        AppPreferences.get(app).edit().putString("host", server.baseUrl()).putString("token", token).commit();
        // KoinSetup runs before any activity is built, since MainActivity is created inside the
        // test.
        KoinSetup.start(app);
        // groupCache is static and outlives a single test, so clearing it makes the final size
        // check count only what this run loaded.
        AppState.groupCache.clear();
        AppState.sessionReady = true;
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void groupsTabShowsTheSeedGroupsWithTheirFreeOrders() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.tarrif_list);
        // Up to 100 rounds, each a 25 ms sleep plus 50 ms of main-looper time, until the adapter
        // holds at least five rows.
        for (int i = 0; i < 100 && list.getAdapter().getItemCount() < 5; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        // Without a measure and layout pass the RecyclerView has no child views, and getChildAt
        // would return null.
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);

        // Of the five rows, rows 0 and 2 carry the names Orders and Zones; rows 1 and 4 are also
        // checked for their counts.
        assertEquals(5, list.getAdapter().getItemCount());
        assertEquals("Orders", text(list, 0, R.id.name));
        assertEquals("All orders", text(list, 1, R.id.name));
        assertEquals("2", text(list, 1, R.id.quantity));
        assertEquals("Zones", text(list, 2, R.id.name));
        assertEquals("Center", text(list, 3, R.id.name));
        assertEquals("1", text(list, 4, R.id.quantity));
        // The cache ends with 2 entries against 5 adapter rows.
        assertEquals(2, AppState.groupCache.size());
    }

    /**
     * Reads by child index. This matches adapter position only because the list was laid out from
     * the top with room for all five rows.
     */
    private static String text(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }
}
