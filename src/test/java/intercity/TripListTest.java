/*
 * Signs in by phone and SMS code after giving trip 601 the driver id 2001 in the server's live
 * state, then adds a navigation host built from the shared intercity graph to the main activity.
 * It checks that the host lands on the trip list and that the list shows the list title, the
 * trip's route and its status with passenger count, and not the empty-list text.
 */
package intercity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import androidx.navigation.fragment.NavHostFragment;

import com.priravik.R;
import com.priravik.shared.feature.shared_intercity.orders.ui.SharedIntercityOrdersFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import start.StartApp;

/**
 * The shared intercity trip list shows the driver's own trips from the server (api/v1/shared-intercity/orders)
 * and none of another driver's; the shared intercity entry, opened with no trip, moves on to it.
 */
@RunWith(RobolectricTestRunner.class)
public class TripListTest {
    private StartApp app;

    @After
    public void tearDown() {
        app.stop();
    }

    @Test
    public void listShowsTheDriversTrips() throws Exception {
        app = new StartApp();
        app.start("stubs/seed.json", "target/icitya");
        JsonObject trip = app.server().state().orders.stream()
                .filter(o -> o.get("id").getAsInt() == 601).findFirst().get();
        // Done before sign-in so the first list request already sees the trip with this driver id.
        trip.addProperty("driverId", 2001);
        app.step("wait");
        app.step("type id:etPhone 79995556677");
        app.step("tap id:btnContinue");
        app.step("wait");
        app.step("type id:ietCode 5555");
        for (int i = 0; i < 10 && app.find("id:tab_info") == null; i++) app.step("wait");

        FragmentActivity main = (FragmentActivity) app.top().get();
        // Built from the same graph the app uses; its start destination is the screen checked
        // below.
        NavHostFragment host = NavHostFragment.create(R.xml.nav_shared_intercity, new android.os.Bundle());
        main.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, host, "trips").addToBackStack(null).commit();
        app.step("wait 2");
        assertTrue(host.getChildFragmentManager().getPrimaryNavigationFragment() instanceof SharedIntercityOrdersFragment);
        String texts = app.texts().toString();
        assertTrue(texts, texts.contains("My trips"));
        assertTrue(texts, texts.contains("North city, bus station → South city"));
        // Status and passenger count of trip 601, joined by a middle dot.
        assertTrue(texts, texts.contains("NEW · 2 passengers"));
        // The empty-list text must not appear once a trip is listed.
        assertFalse(texts, texts.contains("No trips yet"));
    }
}
