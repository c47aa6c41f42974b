/*
 * Drives FiltersPresenter directly against a StubServer seeded from stubs/seed.json, with the
 * recording Screen below as its view. setUp starts the server, opens a session for driver 1001 and
 * writes the server's base URL and that token under "host" and "token" in AppPreferences. Only
 * then does it build the presenter and load the filters, so each test starts from the seed's three
 * filters. Every presenter call is followed by waitForAnswer, which pumps the main looper until
 * the Screen's refreshing and progress flags have both dropped, so assertions read the Screen only
 * after the presenter has reported back.
 */
package filters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.priravik.driver.app.AppPreferences;
import com.priravik.driver.domain.model.AutoAssignFilter;
import com.priravik.driver.feature.autoassignfilters.filterslist.FiltersListView;
import com.priravik.driver.feature.autoassignfilters.filterslist.FiltersPresenter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import server.StubServer;

/** The auto-assign filters list loads the driver's filters; removing one loads the list again. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FiltersListTest {
    private StubServer server;
    private final Screen screen = new Screen();
    private FiltersPresenter presenter;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The address to use is read back through baseUrl() rather than assumed, which is what
        // gets stored as "host" below.
        server = StubServer.start("stubs/seed.json", 0);
        String token = server.state().openSession(server.state().driver(1001));
        // Both values are written and committed before the presenter exists, so its first load
        // already reaches this server with this session.
        AppPreferences.get(app).edit().putString("host", server.baseUrl()).putString("token", token).commit();
        presenter = new FiltersPresenter(screen, app, "Filter %d");
        presenter.loadFilters(true);
        waitForAnswer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void removingAFilterLoadsTheListWithoutIt() throws Exception {
        assertEquals(List.of("Default", "Airport", "Center"), screen.names());
        // Index 1 is Airport in the list setUp loaded, so after the reload only Default and Center
        // are left.
        presenter.removeFilter(1);
        waitForAnswer();
        assertNull(screen.error);
        assertEquals(List.of("Default", "Center"), screen.names());
    }

    @Test
    public void theReadOnlyDefaultFilterStays() throws Exception {
        // Index 0 is the read-only Default. The refusal comes through showError, which also clears
        // the busy flags so waitForAnswer can return.
        presenter.removeFilter(0);
        waitForAnswer();
        assertEquals("The filter Default can't be removed", screen.error.getMessage());
        // A fresh load checks that the server still holds all three filters after the refusal.
        presenter.loadFilters(true);
        waitForAnswer();
        assertEquals(3, screen.names().size());
    }

    private void waitForAnswer() throws InterruptedException {
        // At most 200 rounds of a 25 ms sleep plus a main-looper idle, about five seconds of
        // waiting. The sleep gives the server's answer time to arrive before idle() runs the
        // callbacks queued on the main thread.
        for (int i = 0; i < 200 && (screen.refreshing || screen.progress); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Fails the test if either flag is still set when the rounds run out.
        assertEquals(false, screen.refreshing || screen.progress);
    }

    /**
     * Records what the presenter shows. showError also drops both busy flags, since an error ends
     * the wait just as a finished load does.
     */
    private static final class Screen implements FiltersListView {
        boolean refreshing;
        boolean progress;
        List<AutoAssignFilter> filters;
        Exception error;

        /**
         * Needs showFilters to have been called first, because filters stays null until then.
         */
        List<String> names() {
            List<String> names = new ArrayList<>();
            for (AutoAssignFilter filter : filters) names.add(filter.getName());
            return names;
        }

        @Override public void showRefreshing(boolean refreshing) { this.refreshing = refreshing; }
        @Override public void showProgress(boolean show) { progress = show; }
        @Override public void showMessage(String message) { }
        @Override public void showError(Exception e) { error = e; refreshing = false; progress = false; }
        @Override public void showFilters(List<AutoAssignFilter> filters) { this.filters = filters; }
    }
}
