/*
 * Signs in through StartApp's scripted steps, books an order for Center at Today 12:30 and
 * launches EditRouteActivity straight from the top activity to check the route texts. A point is
 * then added through AddressSearchActivity and saved. Order 501 is read from the server state to
 * confirm its route holds hardways a1, a2 and a3. The app is stopped in finally, so a failed
 * assertion still shuts the server down.
 */
package route;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.priravik.driver.common.AppState;
import com.priravik.driver.feature.address.AddressSearchActivity;
import com.priravik.driver.ui.activities.EditRouteActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import start.StartApp;

/**
 * The route editor (its openers, the newer order panel's handler and buttons block, are held: opened as they
 * open it) shows the current order's route (GetOrderHardway); a point picked on the address search is added and the
 * saved route becomes the order's (ReplaceHardwayEx), which closes the editor.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditRouteTest {

    @Test
    public void anAddedPointIsSavedAsTheOrdersRoute() throws Exception {
        // AppState.groupCache is static, so it is emptied before start and nothing cached earlier
        // in the same process is reused.
        AppState.groupCache.clear();
        StartApp app = new StartApp();
        app.start("stubs/seed.json", "target/route-route");
        try {
            // Phone entry, code 5555, the Center and 12:30 picks, the order request, then "back",
            // so launch() gets whatever activity is on top after that.
            for (String step : new String[] {"wait", "type id:etPhone 79995556677", "tap id:btnContinue", "wait",
                    "type id:ietCode 5555", "wait 5", "tap text:Center", "wait 2", "tap text:Today 12:30", "wait 2",
                    "tap id:request_order", "wait 2", "back", "wait 2"}) {
                app.step(step);
            }
            EditRouteActivity.launch(app.top().get());
            app.step("wait 2");
            Activity editor = app.top().get();
            assertTrue(editor instanceof EditRouteActivity);
            // The texts list is the failure message, so a miss prints what was on screen.
            assertTrue(app.texts().toString(), app.texts().containsAll(java.util.List.of("1 Main st", "Railway station")));

            app.step("tap id:addAddressContainer");
            app.step("wait 2");
            assertTrue(app.top().get() instanceof AddressSearchActivity);
            app.find("id:find_address").requestFocus();
            app.step("type id:find_address oak");
            app.step("wait 2");
            app.step("tap text:5 Oak avenue");
            app.step("wait");
            // Identity check: picking the address must return to the same editor instance, not a
            // new one.
            assertTrue(app.top().get() == editor);
            assertTrue(app.texts().toString(), app.texts().contains("5 Oak avenue"));

            app.step("tap id:saveRouteButton");
            app.step("wait 2");
            // Order 501 is looked up in the server's own state; get() throws if it is absent, and
            // the route is compared as its JSON text.
            String route = app.server().state().orders.stream()
                    .filter(o -> o.get("id").getAsInt() == 501).findFirst().get().get("route").toString();
            // The ids are matched with their quotes so "a1" cannot match inside a longer id; a3 is
            // the hardway of 5 Oak avenue, as AddressSearchTest checks.
            assertTrue(route, route.contains("\"a1\"") && route.contains("\"a2\"") && route.contains("\"a3\""));
            assertTrue(editor.isFinishing() || editor.isDestroyed());
        } finally {
            app.stop();
        }
    }
}
