/*
 * Runs AnnouncementsFlowActivity against a stub server with driver 1001 signed in. The first test
 * walks from the organization list to that organization's announcements and then to one
 * announcement's markdown. The second test starts the flow with orgid and id extras and expects
 * the server's error as a toast. waitForList and waitFor poll by idling the main looper.
 * waitForList also measures and lays out the list, so its rows exist as child views for text and
 * performClick.
 */
package menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.priravik.R;
import com.priravik.driver.app.AppPreferences;
import com.priravik.driver.di.KoinSetup;
import com.priravik.driver.feature.announcements.AnnouncementsFlowActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import server.StubServer;

/** The organization's announcements, unread first counted, each opened with its markdown text. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AnnouncementsTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        server = StubServer.start("stubs/seed.json", 0);
        String token = server.state().openSession(server.state().driver(1001));
        AppPreferences.get(app).edit().putString("host", server.baseUrl()).putString("token", token).commit();
        KoinSetup.start(app);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void opensTheOrganizationThenItsNewAnnouncement() throws Exception {
        Activity activity = Robolectric.buildActivity(AnnouncementsFlowActivity.class).setup().get();
        RecyclerView organizations = waitForList(activity, R.id.vOrganizations, 1);
        assertEquals("North city", text(organizations, 0, R.id.name));
        assertEquals("1", text(organizations, 0, R.id.count));
        // Clicks the row view itself, so the row's own click listener opens the next list.
        organizations.getChildAt(0).performClick();

        RecyclerView announcements = waitForList(activity, R.id.vAnnouncements, 2);
        assertEquals("New tariffs", text(announcements, 0, R.id.header));
        assertEquals("Holiday hours", text(announcements, 1, R.id.header));
        announcements.getChildAt(0).performClick();

        // Waits for two markdown rows. The first row is itself a TextView holding the first line
        // of the text.
        RecyclerView markdown = waitForList(activity, R.id.rvMarkdown, 2);
        assertEquals("New tariffs", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString());
        assertEquals("10.12.2026", ((TextView) activity.findViewById(R.id.vDate)).getText().toString());
        assertEquals("From Monday:", ((TextView) markdown.getChildAt(0)).getText().toString());
        // Opening the announcement must mark it on the server, which shows up as a readBy field
        // appearing on it.
        assertTrue(server.state().announcements.get(1).has("readBy"));
    }

    @Test
    public void anAnnouncementOfAnotherOrganizationShowsTheServersMessage() throws Exception {
        // The flow is started with orgid and id extras instead of through the lists; the server
        // answers with its message, which appears as the latest toast.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AnnouncementsFlowActivity.class)
                .putExtra("orgid", "14").putExtra("id", "2");
        Robolectric.buildActivity(AnnouncementsFlowActivity.class, intent).setup();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("No announcement 2", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Waits until the view exists with an adapter holding at least count items, then measures and
     * lays it out at 1080x1920. Without a layout pass a RecyclerView has no child rows, and
     * getChildAt would return null.
     */
    private static RecyclerView waitForList(Activity activity, int id, int count) throws InterruptedException {
        waitFor(() -> {
            RecyclerView list = activity.findViewById(id);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() >= count;
        });
        RecyclerView list = activity.findViewById(id);
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /**
     * Reads the TextView with the given id inside the row-th laid-out child. Only rows that fit in
     * the layout are children, so row counts from the first visible row.
     */
    private static String text(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    /**
     * Polls up to 200 times, 25 ms apart (about 5 s), idling the main looper each round so posted
     * callbacks run. The final check fails with "timed out" if the condition is still false.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", condition.getAsBoolean());
    }
}
