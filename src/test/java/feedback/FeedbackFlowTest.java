/*
 * Starts FeedbackFlowActivity against an in-process stub server, after writing the server's base
 * URL to preferences as the host and before dependency injection starts. The first test opens a
 * session for driver 1001 and stores its token. It then waits until the list shows a single
 * organization and checks that entry, the title, and that back finishes the activity. The second
 * test starts with no token and expects the server's refusal in a dialog. Replies arrive off the
 * main thread, so both tests poll through waitFor.
 */
package feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.priravik.R;
import com.priravik.driver.app.AppPreferences;
import com.priravik.driver.di.KoinSetup;
import com.priravik.driver.feature.feedback.FeedbackFlowActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

import server.StubServer;

/** A support request starts with the organization it goes to. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FeedbackFlowTest {
    private StubServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = StubServer.start("stubs/seed.json", 0);
        // commit() stores the host synchronously, before KoinSetup.start and the activity can read
        // it.
        AppPreferences.get(app).edit().putString("host", server.baseUrl()).commit();
        KoinSetup.start(app);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void showsTheDriversOrganizationAndBackCloses() throws Exception {
        String token = server.state().openSession(server.state().driver(1001));
        // The token must be stored before the activity is built, since the first request goes out
        // during setup.
        AppPreferences.get(app).edit().putString("token", token).commit();
        Activity activity = Robolectric.buildActivity(FeedbackFlowActivity.class).setup().get();
        waitFor(() -> {
            RecyclerView list = activity.findViewById(R.id.list);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == 1;
        });
        RecyclerView list = activity.findViewById(R.id.list);
        // Without an explicit measure and layout, the RecyclerView has no child views, and
        // getChildAt(0) would return null.
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        assertEquals("North city", ((TextView) list.getChildAt(0)).getText().toString());
        assertEquals("Organizations", ((TextView) activity.findViewById(R.id.title)).getText().toString());

        activity.findViewById(R.id.backButton).performClick();
        // Idling the main looper runs the posted back handling before isFinishing is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutASessionTheServersRefusalIsShown() throws Exception {
        Robolectric.buildActivity(FeedbackFlowActivity.class).setup();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("Not authorized", message.getText().toString());
    }

    /**
     * Polls up to 200 times with 25 ms sleeps, about five seconds in all, and idles the main
     * looper each time so that callbacks posted from other threads run. If the condition still
     * fails after that, the final check reports timed out.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", condition.getAsBoolean());
    }
}
