/*
 * Each test signs in through StartApp, with or without first booking an order, and opens
 * AddressSearchActivity through openFrom on the top activity. The first test checks the nearby
 * list and the text search. It also checks the result handed back: RESULT_OK with a
 * WaypointResponse under extra_waypoint. The second test forces AppState.isOrderActive off and
 * checks that the opener is still on top. The @After stop runs after each test.
 */
package search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.priravik.driver.common.AppState;
import com.priravik.driver.feature.address.AddressSearchActivity;
import com.priravik.driver.responses.WaypointResponse;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import start.StartApp;

/**
 * With an order of the driver under way, the address search (opened as the route editor and the filter
 * editor open it) lists the addresses near the driver, searches the typed text a second after typing stops, and
 * hands the picked address back; with no order under way it closes at once.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AddressSearchTest {
    private final StartApp app = new StartApp();

    @After
    public void stop() {
        app.stop();
    }

    /**
     * withOrder true adds the booking steps (Center, Today 12:30, request_order, back); false only
     * signs in. The static groupCache is cleared first.
     */
    private void signIn(boolean withOrder) throws Exception {
        AppState.groupCache.clear();
        app.start("stubs/seed.json", "target/search-address");
        String[] steps = withOrder
                ? new String[] {"wait", "type id:etPhone 79995556677", "tap id:btnContinue", "wait", "type id:ietCode 5555",
                        "wait 5", "tap text:Center", "wait 2", "tap text:Today 12:30", "wait 2", "tap id:request_order",
                        "wait 2", "back", "wait 2"}
                : new String[] {"wait", "type id:etPhone 79995556677", "tap id:btnContinue", "wait", "type id:ietCode 5555", "wait 3"};
        for (String step : steps) {
            app.step(step);
        }
    }

    @Test
    public void theTypedTextIsSearchedAndThePickedAddressHandedBack() throws Exception {
        signIn(true);
        AddressSearchActivity.openFrom(app.top().get());
        app.step("wait 2");
        Activity screen = app.top().get();
        assertTrue(screen instanceof AddressSearchActivity);
        assertTrue(app.texts().contains("Railway station"));

        app.find("id:find_address").requestFocus();
        app.step("type id:find_address oak");
        // "wait 2" covers the one-second pause after typing stops before the search runs, plus the
        // answer.
        app.step("wait 2");
        assertTrue(app.texts().contains("5 Oak avenue"));
        // The search results must replace the nearby list, not be appended to it.
        assertTrue(!app.texts().contains("Railway station"));

        app.step("tap text:5 Oak avenue");
        // No wait before these checks: the result is already set and the activity finishing when
        // the row tap returns.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        Intent result = shadowOf(screen).getResultIntent();
        WaypointResponse picked = result.getParcelableExtra("extra_waypoint");
        assertEquals("a3", picked.hardway);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void withNoOrderUnderWayTheSearchClosesAtOnce() throws Exception {
        signIn(false);
        // Forced off after sign-in, so this case does not depend on what sign-in leaves in the
        // static flag.
        AppState.isOrderActive = false;
        Activity main = app.top().get();
        AddressSearchActivity.openFrom(main);
        app.step("wait");
        // The opener is still on top: within one wait the search either never showed or has
        // already finished.
        assertEquals(main, app.top().get());
    }
}
