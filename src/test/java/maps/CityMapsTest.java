/*
 * Runs CityMapsActivity against a stub server under a plain Application, with Koin started by hand
 * in setUp. The offline list comes from the server, and each test decides whether a token is
 * stored. A tapped row starts MapDownloaderService; the test then creates and starts that service
 * itself and polls until the row says the map is downloaded. The online list comes from
 * AppState.cityMaps instead, and a tap saves the picked map's id and sets a result code. waitFor,
 * row and text poll the list and lay it out so that its rows can be read and clicked.
 */
package maps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.priravik.R;
import com.priravik.driver.app.AppPreferences;
import com.priravik.driver.common.AppState;
import com.priravik.driver.di.KoinSetup;
import com.priravik.driver.feature.citymaps.CityMapsActivity;
import com.priravik.driver.responses.CityMap;
import com.priravik.driver.service.MapDownloaderService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.function.BooleanSupplier;

import server.StubServer;

/** The offline city maps come from the server, a tap downloads one through the map downloader; a picked online map is kept. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CityMapsTest {
    private StubServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = StubServer.start("stubs/seed.json", 0);
        // Only the host is stored here; a test that needs a session stores its own token, and the
        // last test stores none.
        AppPreferences.get(app).edit().putString("host", server.baseUrl()).commit();
        // The plain Application does not set up Koin, so it is started by hand before any activity
        // is built.
        KoinSetup.start(app);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private CityMapsActivity open() {
        // The "is_offline" extra selects the server's downloadable list; the online test starts
        // the activity without it.
        Intent intent = new Intent(app, CityMapsActivity.class).putExtra("is_offline", true);
        ActivityController<CityMapsActivity> controller = Robolectric.buildActivity(CityMapsActivity.class, intent).setup();
        return controller.get();
    }

    @Test
    public void aTappedMapIsDownloadedWhole() throws Exception {
        AppPreferences.get(app).edit().putString("token", server.state().openSession(server.state().driver(1001))).commit();
        CityMapsActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.rv_offline_maps);
        // An item count of 2 is the header plus one map row.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        assertEquals("North city", text(list, R.id.title));

        row(list).performClick();
        // Robolectric records a started service without running it, so the next line builds and
        // starts it by hand.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(MapDownloaderService.class.getName(), started.getComponent().getClassName());
        // startCommand(0, 1) passes no flags and start id 1.
        Robolectric.buildService(MapDownloaderService.class, started).create().startCommand(0, 1);
        File map = new File(app.getExternalFilesDirs(null)[0], "CabPilot/maps/north.map");
        // The file length is checked only after the row reports "Downloaded", so the download has
        // finished by then.
        waitFor(() -> text(list, R.id.subtitle).startsWith("Downloaded"));
        assertEquals(30000, map.length());
    }

    @Test
    public void aPickedOnlineMapIsKept() throws Exception {
        CityMap north = new CityMap();
        north.k = "osm";
        north.name = "Streets";
        CityMap south = new CityMap();
        south.k = "sat";
        south.name = "Satellite";
        // AppState.cityMaps is static, so the online list needs no server call.
        AppState.cityMaps = new CityMap[] {north, south};
        ActivityController<CityMapsActivity> controller = Robolectric.buildActivity(CityMapsActivity.class,
                new Intent(app, CityMapsActivity.class)).setup();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = controller.get().findViewById(R.id.rv_online_maps);
        // RecyclerView creates child views only during layout, so the list is measured and laid
        // out at 480 by 800 before getChildAt.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        // Child 1 is the second entry, the "sat" map, which is the id the assertion below expects
        // to be saved.
        list.getChildAt(1).performClick();
        assertEquals("sat", AppPreferences.get(app).getString("map_id", null));
        assertEquals(102, shadowOf(controller.get()).getResultCode());
    }

    @Test
    public void withoutASessionTheListFailsWithTheServersMessage() throws Exception {
        open();
        // With no token stored, the list request fails and the failure shows as a toast.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("No session", ShadowToast.getTextOfLatestToast());
    }

    /** The map's row (the first is the list's header), laid out as the screen shows it. */
    private static View row(RecyclerView list) {
        // Layout is redone on each call, so text() reads the row as it is now.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.getChildAt(1);
    }

    private static String text(RecyclerView list, int id) {
        return ((TextView) row(list).findViewById(id)).getText().toString();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 200 tries 25 ms apart, about five seconds, with the main looper idled each time so
        // that posted callbacks run.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Checked once more after the loop so a timeout fails with "timed out" and does not pass
        // silently.
        assertTrue("timed out", condition.getAsBoolean());
    }
}
