/*
 * Exercises the rate-client screen against a stub server started on a free port: setUp opens a
 * session for driver 1001, points AppPreferences' host and token at the server, gives the first
 * seeded order to that driver and opens the screen for order 501. The tests send a like, send with
 * no rating, send a dislike with an empty comment, and recreate the screen.
 */
package order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.priravik.R;
import com.priravik.driver.app.AppPreferences;
import com.priravik.driver.ui.activities.RateClientActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import server.StubServer;

/** The driver rates the client of an order (OrderReview); a missing rating or comment is refused. */
@RunWith(RobolectricTestRunner.class)
public class RateClientTest {
    private StubServer server;
    private RateClientActivity activity;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        server = StubServer.start("stubs/seed.json", 0);
        String token = server.state().openSession(server.state().driver(1001));
        AppPreferences.get(app).edit().putString("host", server.baseUrl()).putString("token", token).commit();
        server.state().orders.get(0).addProperty("driverId", 1001);
        Intent intent = new Intent(app, RateClientActivity.class).putExtra("order", 501L);
        activity = Robolectric.buildActivity(RateClientActivity.class, intent).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void aGoodRatingIsSavedAndTheScreenCloses() throws Exception {
        activity.findViewById(R.id.rate_like).performClick();
        activity.findViewById(R.id.send).performClick();
        // The server answers on its own thread: each round sleeps 25 ms of real time, then runs
        // the main looper 50 ms on, for at most 100 rounds, about 2.5 s.
        for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }

        assertTrue(activity.isFinishing());
        // The result code and the ask-for-app-review flag are what the screen's caller gets back.
        assertEquals(106, shadowOf(activity).getResultCode());
        assertTrue(shadowOf(activity).getResultIntent().getBooleanExtra("extra_ask_for_app_review", false));
        assertEquals("Rating is saved", ShadowToast.getTextOfLatestToast());
        // The review lands on the first seeded order, the one given to driver 1001 in setUp.
        JsonObject review = server.state().orders.get(0).getAsJsonObject("clientReview");
        assertEquals(1, review.get("like").getAsInt());
    }

    @Test
    public void noRatingChosenIsRefused() {
        // The refusal needs no waiting: the toast is read right after the click.
        activity.findViewById(R.id.send).performClick();

        assertEquals("Choose a rating", ShadowToast.getTextOfLatestToast());
        assertTrue(!activity.isFinishing());
    }

    @Test
    public void aBadRatingNeedsAComment() {
        // The comment is cleared so the dislike meets an empty comment.
        activity.findViewById(R.id.rate_dislike).performClick();
        ((EditText) activity.findViewById(R.id.comment_rate)).setText("");
        activity.findViewById(R.id.send).performClick();

        assertEquals("Enter a comment", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theOrderIsKeptWhenTheScreenIsRecreated() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RateClientActivity.class).putExtra("order", 501L);
        // Built, set up and recreated in one chain; still not finishing afterwards shows the order
        // extra is enough for the recreated screen.
        RateClientActivity again = Robolectric.buildActivity(RateClientActivity.class, intent).setup().recreate().get();

        assertFalse(again.isFinishing());
    }
}
