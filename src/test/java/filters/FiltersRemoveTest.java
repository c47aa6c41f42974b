package filters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.priravik.driver.common.AppState;
import com.priravik.driver.feature.autoassignfilters.editfilterslist.EditFiltersListActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import start.StartApp;

/**
 * On the filters' order screen (opened as the filters list opens it) a removal is confirmed first; after a
 * confirmed removal the screen hands RESULT_OK back, so the list under it loads again. The read-only filter stays.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FiltersRemoveTest {
    private final StartApp app = new StartApp();

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void aConfirmedRemovalRemovesTheFilterAndAsksForAReload() throws Exception {
        AppState.groupCache.clear();
        app.start("stubs/seed.json", "target/filters-filters");
        for (String step : new String[] {"wait", "type id:etPhone 79995556677", "tap id:btnContinue", "wait",
                "type id:ietCode 5555", "wait 3"}) {
            app.step(step);
        }
        EditFiltersListActivity.Companion.start(app.top().get());
        app.step("wait 2");
        Activity screen = app.top().get();
        assertTrue(screen instanceof EditFiltersListActivity);
        assertTrue(app.texts().contains("Night"));

        // a tap on a row's name is no removal
        app.step("tap text:Night");
        assertFalse(app.texts().contains("Remove the filter?"));
        // the last row's delete button: Night
        app.step("tap id:btnDeleteFilter");
        assertTrue(app.texts().contains("Remove the filter?"));
        app.step("tap text:Yes");
        app.step("wait 2");
        assertFalse(app.texts().contains("Night"));
        assertTrue(app.texts().contains("Default"));
        app.step("back");
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }
}
