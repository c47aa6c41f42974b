/*
 * Drives MenuPresenter with a fake view, Screen, that records what the presenter shows. The code
 * it reports as its screen name picks the menu group requested from the stub server. Its progress
 * flag, groups and error are read by the tests after waitForAnswer. setUp signs driver 1001 in by
 * writing the host and token into AppPreferences; no KoinSetup is started here.
 */
package menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.priravik.driver.app.AppPreferences;
import com.priravik.driver.domain.model.MenuGroup;
import com.priravik.driver.domain.model.SimpleListItem;
import com.priravik.driver.feature.menu.AddressSearchPresenter;
import com.priravik.driver.feature.menu.MenuPresenter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import server.StubServer;

/** The menu's groups come from api/v3/menu/{groupCode} of the driver's session. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MenuPresenterTest {
    private StubServer server;
    /**
     * JUnit 4 makes a new test instance for each test, so every test gets a fresh Screen whose
     * fields start as null and false.
     */
    private final Screen screen = new Screen();

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        server = StubServer.start("stubs/seed.json", 0);
        String token = server.state().openSession(server.state().driver(1001));
        AppPreferences.get(app).edit().putString("host", server.baseUrl()).putString("token", token).commit();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void mainMenuShowsTheSeedGroupsWithTheDriversBalance() throws Exception {
        screen.code = "main";
        new MenuPresenter(screen, RuntimeEnvironment.getApplication()).refresh();
        waitForAnswer();
        assertNull(screen.error);
        assertEquals(3, screen.groups.size());
        assertEquals("Account", screen.groups.get(0).getName());
        assertEquals("Balance", screen.groups.get(1).getName());
        assertEquals("BUY_SHIFT", screen.groups.get(1).getItems().get(1).getId());
        assertEquals("Information", screen.groups.get(2).getName());
    }

    @Test
    public void anUnknownGroupShowsTheServersMessage() throws Exception {
        screen.code = "nope";
        new MenuPresenter(screen, RuntimeEnvironment.getApplication()).refresh();
        waitForAnswer();
        assertEquals("No menu nope", screen.error.getMessage());
        // When the server refuses the group, only showError is called, so groups stays null.
        assertNull(screen.groups);
    }

    @Test
    public void aCheckedItemOfASingleCheckGroupClearsTheOthers() throws Exception {
        screen.code = "main";
        MenuPresenter presenter = new MenuPresenter(screen, RuntimeEnvironment.getApplication());
        presenter.refresh();
        waitForAnswer();
        MenuGroup group = screen.groups.get(0);
        // Makes the loaded group and its items checkable before any selection, so the single-check
        // logic runs on real loaded objects.
        group.setSingleCheck(true);
        List<SimpleListItem> items = group.getItems();
        for (SimpleListItem item : items) item.setType("CanBeChecked");
        // Selecting item 0 and then item 1 must leave only item 1 checked (value 1, item 0 back to
        // 0). Selecting item 1 again unchecks it, so the group can end with nothing checked.
        presenter.onItemSelected(items.get(0));
        presenter.onItemSelected(items.get(1));
        assertEquals("0", items.get(0).getValue());
        assertEquals("1", items.get(1).getValue());
        presenter.onItemSelected(items.get(1));
        assertEquals("0", items.get(1).getValue());
    }

    /**
     * Reads progress as a sign the request is still pending and idles the main looper in 25 ms
     * steps while it is true, up to 200 rounds. If progress is already false when this starts, the
     * loop ends at once, so it relies on refresh having called showProgress(true) before
     * returning.
     */
    private void waitForAnswer() throws InterruptedException {
        for (int i = 0; i < 200 && screen.progress; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(false, screen.progress);
    }

    /**
     * Implements the presenter's view interface. showMessage and showVirtualCardConfirmation
     * ignore their calls, so these tests cannot observe them.
     */
    private static final class Screen implements AddressSearchPresenter {
        String code;
        boolean progress;
        List<MenuGroup> groups;
        Exception error;

        @Override public String getScreenName() { return code; }
        @Override public void showMenuGroups(List<MenuGroup> groups) { this.groups = groups; }
        @Override public void showProgress(boolean visible) { progress = visible; }
        @Override public void showMessage(String msg) { }
        @Override public void showError(Exception e) { error = e; }
        @Override public void showVirtualCardConfirmation(SimpleListItem item) { }
    }
}
