/*
 * Gives driver 2001 two system problems in the stub server's state before signing in, opens the
 * zone Center, and reads the bell item of that screen's toolbar: visible, with the count 2.
 */
package problems;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.google.gson.JsonParser;
import com.priravik.feature.order_list.list.ui.OrderListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import start.StartApp;

/**
 * The system problems the login reported are counted on the bell of the zone's order list toolbar
 * (BadgeCountViewModel bound through SystemProblemsMenu).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProblemsBellTest {

    /**
     * The toolbar and the bell come from different modules' R classes, common and notifications.
     */
    private static MenuItem bell(StartApp app) {
        Toolbar toolbar = app.top().get().findViewById(common.R.id.toolbar);
        return toolbar.getMenu().findItem(notifications.R.id.actionSystemProblems);
    }

    /**
     * The longer waits let sign-in and the zone list finish before the list screen is asserted.
     */
    private static void openZone(StartApp app) throws Exception {
        for (String step : new String[] {"wait", "type id:etPhone 79995556677", "tap id:btnContinue", "wait",
                "type id:ietCode 5555", "wait 5", "tap text:Center", "wait 2"}) {
            app.step(step);
        }
        assertTrue(app.top().get() instanceof OrderListActivity);
    }

    @Test
    public void theLoginsProblemsAreCountedOnTheBell() throws Exception {
        StartApp app = new StartApp();
        app.start("stubs/seed.json", "target/problems-bell");
        try {
            // Set before sign-in, since the bell counts the problems the login reported; two
            // entries give the expected count of 2.
            app.server().state().driver(2001).systemProblems = JsonParser.parseString(
                    "[{\"id\":\"photo\",\"title\":\"Car photo due\",\"description\":\"Send a photo\",\"severity\":\"MEDIUM\"},"
                    + "{\"id\":\"gps\",\"title\":\"Weak GPS\",\"description\":\"Check the GPS\",\"severity\":\"LOW\"}]")
                    .getAsJsonArray();
            openZone(app);
            assertTrue(bell(app).isVisible());
            // The count is a TextView inside the bell's action view.
            android.widget.TextView count = bell(app).getActionView().findViewById(notifications.R.id.tvCount);
            assertEquals("2", count.getText().toString());
        } finally {
            app.stop();
        }
    }
}
