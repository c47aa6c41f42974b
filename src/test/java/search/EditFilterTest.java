/*
 * Signs in through StartApp, then drives FiltersListActivity and EditFilterActivity. The saved
 * filters are read back from the server state under key 2001, which holds two entries while
 * nothing has been saved, as the refusal test asserts. The first test builds a filter from the
 * list's button. The second opens the editor through its companion start with null and false and
 * checks that both refusals leave the count at two. Each test clears the static group cache first
 * and stops the app afterwards.
 */
package search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.priravik.driver.common.AppState;
import com.priravik.driver.feature.autoassignfilters.editfilter.EditFilterActivity;
import com.priravik.driver.feature.autoassignfilters.filterslist.FiltersListActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import start.StartApp;

/**
 * The filters list (opened as its navigators open it) makes a new filter in the filter editor: a
 * name, the zones chosen on their own screen (at most two), night orders on; the server keeps it. A filter without a
 * name, or with no condition set, is refused with the editor's own messages and nothing is sent.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditFilterTest {
    private final StartApp app = new StartApp();

    @After
    public void stop() {
        app.stop();
    }

    private void signIn() throws Exception {
        AppState.groupCache.clear();
        app.start("stubs/seed.json", "target/search-filter");
        for (String step : new String[] {"wait", "type id:etPhone 79995556677", "tap id:btnContinue", "wait",
                "type id:ietCode 5555", "wait 3"}) {
            app.step(step);
        }
    }

    /**
     * Re-read on each call, so it reflects saves made after the test started.
     */
    private JsonArray filters() {
        return app.server().state().autoAssignFilters.get("2001");
    }

    @Test
    public void aNewFilterIsMadeFromTheList() throws Exception {
        signIn();
        FiltersListActivity.start(app.top().get());
        app.step("wait 2");
        assertTrue(app.texts().contains("Night"));
        app.step("tap id:fabNewFilter");
        app.step("wait 2");
        assertTrue(app.top().get() instanceof EditFilterActivity);
        // A new filter starts with the suggested name Filter 3 before any typing.
        assertTrue(app.texts().contains("Filter 3"));

        app.step("type id:ietFilterName Airport nights");
        app.step("tap text:Zones");
        // Center, Airport and North are all tapped, yet the summary z1,z2 checked below shows only
        // two zones kept, matching the at-most-two rule.
        for (String step : new String[] {"tap text:Center", "tap text:Airport", "tap text:North", "tap id:btn_save_items", "wait"}) {
            app.step(step);
        }
        assertTrue(app.texts().contains("z1,z2"));
        app.step("tap text:Night orders");
        app.step("tap id:btnSaveFilter");
        app.step("wait 2");

        // The new filter is the last element of the server's array; Options holds ZONES as a comma
        // string and NIGHT as the string "1".
        JsonObject saved = filters().get(filters().size() - 1).getAsJsonObject();
        assertEquals("Airport nights", saved.get("Name").getAsString());
        assertEquals("z1,z2", saved.getAsJsonObject("Options").get("ZONES").getAsString());
        assertEquals("1", saved.getAsJsonObject("Options").get("NIGHT").getAsString());
    }

    @Test
    public void aFilterWithoutANameOrConditionsIsRefused() throws Exception {
        signIn();
        EditFilterActivity.Companion.start(app.top().get(), null, false);
        app.step("wait 2");
        app.step("tap id:btnSaveFilter");
        // The first save has no condition ticked and gets the condition toast, with no wait before
        // the check.
        assertTrue(app.texts().contains("toast: Set at least one condition of the filter"));

        app.step("tap text:Night orders");
        // The text typed is a single space, so the name is blank rather than empty.
        app.step("type id:ietFilterName  ");
        app.step("tap id:btnSaveFilter");
        app.step("wait");
        assertTrue(app.texts().contains("Enter the filter name"));
        // The server still has only its two filters: neither refused save added one.
        assertEquals(2, filters().size());
    }
}
