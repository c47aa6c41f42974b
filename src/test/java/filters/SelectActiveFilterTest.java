/*
 * Runs the whole app through StartApp on stubs/seed.json: it signs the driver in with phone and
 * code, opens the Navigator tab and taps "Go in line". It then checks that the pick screen lists
 * Default and Night. The current filter is read straight from the stub server's state before and
 * after tapping Night, so the test checks what the app sent and not only what it shows.
 */
package filters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonElement;
import com.priravik.driver.ui.activities.MainActivity;
import com.priravik.shared.feature.auto_assign_order.select.shared.ui.SelectAutoAssignFiltersFlowActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import start.StartApp;

/**
 * The Navigator tab's "Go in line" opens the pick of the active auto-assign filter with the driver's filters;
 * a tapped filter becomes the server's current one and the pick closes.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SelectActiveFilterTest {

    @Test
    public void goInLinePicksTheActiveFilter() throws Exception {
        StartApp app = new StartApp();
        app.start("stubs/seed.json", "target/filters-select");
        try {
            // Each "wait" step gives the current screen time to settle before the next input.
            app.step("wait");
            app.step("type id:etPhone 79995556677");
            app.step("tap id:btnContinue");
            app.step("wait");
            app.step("type id:ietCode 5555");
            app.step("wait 2");
            // Only a signed-in driver reaches MainActivity.
            assertTrue(app.top().get() instanceof MainActivity);

            app.step("tap text:Navigator");
            app.step("wait 2");
            app.step("tap text:Go in line");
            app.step("wait");
            assertTrue(app.top().get() instanceof SelectAutoAssignFiltersFlowActivity);
            List<String> texts = app.texts();
            // The texts are passed as the message so a failure shows what was on screen.
            assertTrue(texts.toString(), texts.contains("Default"));
            assertTrue(texts.toString(), texts.contains("Night"));

            // Before any tap, the server's current filter is Default.
            assertEquals("Default", current(app));
            app.step("tap text:Night");
            app.step("wait");
            assertEquals("Night", current(app));
            // Passes whether the pick is still closing or has already gone and MainActivity is
            // back on top.
            assertTrue(app.top().get().isFinishing() || app.top().get() instanceof MainActivity);
        } finally {
            app.stop();
        }
    }

    private static String current(StartApp app) {
        // Walks the filters the server state keeps under "2001" and returns the name of the first
        // one whose IsCurrent is 1. It returns null when none is.
        for (JsonElement filter : app.server().state().autoAssignFilters.get("2001")) {
            if (filter.getAsJsonObject().get("IsCurrent").getAsInt() == 1) return filter.getAsJsonObject().get("Name").getAsString();
        }
        return null;
    }
}
