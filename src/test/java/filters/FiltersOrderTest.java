/*
 * Drives EditFiltersPresenter against a StubServer seeded from stubs/seed.json, with a recording
 * Screen as its view. setUp opens a session for driver 1001, points AppPreferences at the server
 * with that token and loads the filters, so each test starts from the server's own order. After
 * each saveOrder, a fresh loadFilters reads back what the server actually stored. waitForAnswer
 * waits only on the progress flag, which showError also clears, so a refused save ends the wait
 * too.
 */
package filters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.priravik.driver.app.AppPreferences;
import com.priravik.driver.domain.model.AutoAssignFilter;
import com.priravik.driver.feature.autoassignfilters.editfilterslist.EditFiltersListView;
import com.priravik.driver.feature.autoassignfilters.editfilterslist.EditFiltersPresenter;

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

/** The filters' order the driver saves is the order they are listed in; the screen closes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FiltersOrderTest {
    private StubServer server;
    private final Screen screen = new Screen();
    private EditFiltersPresenter presenter;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        server = StubServer.start("stubs/seed.json", 0);
        String token = server.state().openSession(server.state().driver(1001));
        AppPreferences.get(app).edit().putString("host", server.baseUrl()).putString("token", token).commit();
        presenter = new EditFiltersPresenter(screen, app);
        presenter.loadFilters();
        waitForAnswer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theSavedOrderIsTheListedOrder() throws Exception {
        // Copies before reversing so the list the presenter handed to showFilters is left as it
        // was.
        List<AutoAssignFilter> reversed = new ArrayList<>(screen.filters);
        java.util.Collections.reverse(reversed);
        presenter.saveOrder(reversed);
        waitForAnswer();
        // finishScreen is how the presenter reports a successful save.
        assertTrue(screen.finished);
        presenter.loadFilters();
        waitForAnswer();
        // The seed's Default, Airport, Center, read back from the server in reverse.
        assertEquals(List.of("Center", "Airport", "Default"), screen.names());
    }

    @Test
    public void anOrderLeavingOutAFilterIsRefused() throws Exception {
        // subList(0, 2) drops the third filter, so the order names only two of the three.
        presenter.saveOrder(screen.filters.subList(0, 2));
        waitForAnswer();
        assertEquals("Every filter must be named once", screen.error.getMessage());
        // A refused order must leave the screen open.
        assertEquals(false, screen.finished);
    }

    private void waitForAnswer() throws InterruptedException {
        // Up to 200 rounds of a 25 ms sleep and a main-looper idle, about five seconds. The
        // assertion below fails the test if progress is still shown after that.
        for (int i = 0; i < 200 && screen.progress; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(false, screen.progress);
    }

    /**
     * Keeps the last filters, error and finish signal the presenter sent. showError drops progress
     * so that waitForAnswer returns after a refusal.
     */
    private static final class Screen implements EditFiltersListView {
        boolean progress;
        boolean finished;
        List<AutoAssignFilter> filters;
        Exception error;

        List<String> names() {
            List<String> names = new ArrayList<>();
            for (AutoAssignFilter filter : filters) names.add(filter.getName());
            return names;
        }

        @Override public void showFilters(List<AutoAssignFilter> filters) { this.filters = filters; }
        @Override public void showProgress(boolean show) { progress = show; }
        @Override public void finishScreen() { finished = true; }
        @Override public void showError(Exception e) { error = e; progress = false; }
    }
}
