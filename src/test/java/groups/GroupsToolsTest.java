/*
 * Exercises the two tools that the groups list in MainActivity starts, ZonesSortActivity and
 * FilterActivity, each against a StubServer seeded from stubs/seed.json with a session for driver
 * 1001. fromGroupsTab builds MainActivity, waits for its five rows and clicks a view in one row.
 * It returns the Intent Robolectric recorded, and the test builds the started activity from it.
 * Results are checked through the latest toast, the stub server's stored whitelists or tariff
 * filters, and AppPreferences. AppState.autoFilterEnabled is static, so tearDown sets it back to
 * false.
 */
package groups;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.priravik.R;
import com.priravik.driver.app.AppPreferences;
import com.priravik.driver.common.AppState;
import com.priravik.driver.di.KoinSetup;
import com.priravik.driver.tools.touch.ItemTouchCallback;
import com.priravik.driver.ui.activities.FilterActivity;
import com.priravik.driver.ui.activities.MainActivity;
import com.priravik.driver.ui.activities.ZonesSortActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import server.StubServer;

/** The zone groups tab opens the zones sort (with the destination filter) and the tariff filter. */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.priravik.driver.app.DriverApplication.class)
public class GroupsToolsTest {
    private StubServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = StubServer.start("stubs/seed.json", 0);
        String token = server.state().openSession(server.state().driver(1001));
        AppPreferences.get(app).edit().putString("host", server.baseUrl()).putString("token", token).commit();
        KoinSetup.start(app);
        AppState.groupCache.clear();
        AppState.sessionReady = true;
    }

    @After
    public void tearDown() {
        server.stop();
        // Undoes the true set by the zones sort test so it does not carry into later tests.
        AppState.autoFilterEnabled = false;
    }

    @Test
    public void zonesSortKeepsTheNewOrderAndSendsTheTickedZones() throws Exception {
        // Turned on before the sort screen is built, and turned off again in tearDown.
        AppState.autoFilterEnabled = true;
        // Row 2 of the groups list is the Zones row, whose sort control starts ZonesSortActivity.
        Intent intent = fromGroupsTab(R.id.sort, 2);
        assertEquals(ZonesSortActivity.class.getName(), intent.getComponent().getClassName());
        ZonesSortActivity sort = Robolectric.buildActivity(ZonesSortActivity.class, intent).setup().get();
        CheckBox filter = sort.findViewById(R.id.filter);
        // waitFor throws "timed out" if the box is still unticked after its rounds.
        waitFor(filter::isChecked); // the seed's whitelist holds z2
        RecyclerView list = layOut(sort.findViewById(R.id.zones_sort_list));
        assertEquals("Center", text(list, 0));
        // Row 1's select box starts out ticked.
        assertTrue(((CheckBox) row(list, 1).findViewById(R.id.select)).isChecked());

        ((ItemTouchCallback.ItemMoveListener) list.getAdapter()).onItemMove(0, 1); // a drag of Center below Station
        // Laid out again so the child views show the adapter's new order.
        layOut(list);
        assertEquals("Station", text(list, 0));
        ((CheckBox) row(list, 1).findViewById(R.id.select)).setChecked(true);
        // Saving with both rows ticked sends two zones.
        sort.findViewById(R.id.save).performClick();

        waitFor(sort::isFinishing);
        // Two zones ticked give the count 2 in the toast.
        assertEquals("Orders only to 2 zone(s)", ShadowToast.getTextOfLatestToast());
        assertEquals(2, server.state().whitelists.get("1001").size());
        // The saved preference lists the zone ids in the dragged order, z2 before z1, separated by
        // a newline, under a key built from AppState.profileId.
        assertEquals("z2\nz1", AppPreferences.get(app).getString("zones-" + AppState.profileId, ""));
    }

    @Test
    public void zonesSortWithoutZoneGroupsSaysTheListIsEmpty() {
        // No main screen loaded groups and setUp cleared groupCache, so the sort screen has no
        // zones to list.
        Intent intent = new Intent(app, ZonesSortActivity.class).putExtra("type", "zones");
        ZonesSortActivity sort = Robolectric.buildActivity(ZonesSortActivity.class, intent).setup().get();
        // The screen reports the empty list and closes itself right away.
        assertEquals("The list is empty", ShadowToast.getTextOfLatestToast());
        assertTrue(sort.isFinishing());
    }

    @Test
    public void tariffFilterSwitchesATariffOffForTheRun() throws Exception {
        // Row 0 of the groups list is the Orders row; its filter control starts FilterActivity.
        Intent intent = fromGroupsTab(R.id.filter, 0);
        FilterActivity filter = Robolectric.buildActivity(FilterActivity.class, intent).setup().get();
        RecyclerView list = filter.findViewById(R.id.listview);
        // The seed holds three tariffs.
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        layOut(list);
        assertTrue(((CompoundButton) list.getChildAt(1).findViewById(R.id.status)).isChecked());
        assertEquals(false, ((CompoundButton) list.getChildAt(2).findViewById(R.id.status)).isChecked()); // Delivery is off in the seed

        // A click toggles the switch, so Comfort goes from on to off.
        list.getChildAt(1).findViewById(R.id.status).performClick(); // Comfort off
        filter.findViewById(R.id.save).performClick();

        waitFor(filter::isFinishing);
        // Comfort and the seed's Delivery are off, which leaves 1 of the 3 tariffs on.
        assertEquals("Orders of 1 of 3 tariffs", ShadowToast.getTextOfLatestToast());
        // The server's entry is compared as its JSON text, so the order of the ids counts as well.
        assertEquals("[\"3\",\"2\"]", server.state().tariffFilters.get("1001").toString());
    }

    /** Opens the main screen on the groups tab and taps the view of that id in that header row; returns the intent it started. */
    private Intent fromGroupsTab(int viewId, int row) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView groups = main.findViewById(R.id.tarrif_list);
        waitFor(() -> groups.getAdapter().getItemCount() == 5);
        layOut(groups).getChildAt(row).findViewById(viewId).performClick();
        // The activity is only recorded, not started; getNextStartedActivity returns its intent,
        // or null if the click started nothing.
        return shadowOf(main).getNextStartedActivity();
    }

    /**
     * Gives the list a 1080×1920 frame so the RecyclerView creates row views for every visible
     * position.
     */
    private static RecyclerView layOut(RecyclerView list) {
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /**
     * findViewHolderForAdapterPosition finds nothing for a position that is not laid out, so
     * callers lay out first.
     */
    private static android.view.View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(RecyclerView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.name)).getText().toString();
    }

    /**
     * Up to 200 rounds of a 25 ms sleep plus 50 ms of looper time, about five seconds of real
     * waiting, then an AssertionError if the condition still fails.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        if (!condition.getAsBoolean()) throw new AssertionError("timed out");
    }
}
