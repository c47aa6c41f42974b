/*
 * Signs in by phone and SMS code, gives trip 601 the driver id 2001 in the server's live state,
 * and mounts the trip details fragment with only the trip id. It scrolls to the passenger rows,
 * removes one passenger and checks both the server's clients array and the refreshed screen, then
 * opens the map and, after going back, the trip's actions. The seed trip holds two clients and
 * three seats, which the "2 / 3" and "1 / 3" texts reflect.
 */
package intercity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.priravik.shared.feature.shared_intercity.order.details.ui.SharedIntercityOrderDetailsFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import start.StartApp;

/**
 * One shared intercity trip shows its passengers (GET api/v1/shared-intercity/order/{id}); Remove takes one off
 * the trip (api/v1/shared-intercity/orders/{id}/clients/{clientId}/remove), shows the server's message and the trip
 * again without them; the trip's map (with its next stage) and actions open from it.
 */
@RunWith(RobolectricTestRunner.class)
public class TripDetailsTest {
    private StartApp app;

    @After
    public void tearDown() {
        app.stop();
    }

    @Test
    public void passengerIsRemovedFromTheTrip() throws Exception {
        app = new StartApp();
        app.start("stubs/seed.json", "target/icityb");
        JsonObject trip = app.server().state().orders.stream()
                .filter(o -> o.get("id").getAsInt() == 601).findFirst().get();
        // The edit lands in the server's live state before sign-in, so the details request sees
        // it.
        trip.addProperty("driverId", 2001);
        app.step("wait");
        app.step("type id:etPhone 79995556677");
        app.step("tap id:btnContinue");
        app.step("wait");
        app.step("type id:ietCode 5555");
        for (int i = 0; i < 10 && app.find("id:tab_info") == null; i++) app.step("wait");

        FragmentActivity main = (FragmentActivity) app.top().get();
        Bundle args = new Bundle();
        // Unlike the actions fragment, details needs only the trip id; the status comes from the
        // server.
        args.putLong("order_id", 601);
        SharedIntercityOrderDetailsFragment details = new SharedIntercityOrderDetailsFragment();
        details.setArguments(args);
        main.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, details, "details").addToBackStack(null).commit();
        app.step("wait 2");
        // The passengers follow the trip's rows: the list is scrolled to them.
        androidx.recyclerview.widget.RecyclerView list = details.requireView().findViewById(com.priravik.R.id.recycler_view);
        // getItemCount() - 1 is the last row; the list must already hold rows here, or the
        // position would be -1.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        app.step("wait");
        assertTrue(app.texts().toString(), app.texts().contains("Vera"));
        assertTrue(app.texts().contains("Gleb"));
        // Passengers over seats: two clients on a three-seat trip.
        assertTrue(app.texts().contains("2 / 3"));

        app.step("tap text:Remove"); // Gleb's row
        app.step("wait 2");
        // The server's handler removed the client from the trip's clients array in place, leaving
        // one of two.
        assertEquals(1, trip.getAsJsonArray("clients").size());
        assertTrue(app.texts().toString(), app.texts().contains("toast: Gleb removed from the trip"));
        assertFalse(app.texts().contains("Gleb"));
        assertTrue(app.texts().contains("Vera"));
        // The count drops by one while the seats stay at 3.
        assertTrue(app.texts().contains("1 / 3"));

        // The map screen shows the trip's next stage and not the passenger summary, hence the
        // absent label.
        app.step("tap text:Map");
        app.step("wait 2");
        assertTrue(app.texts().toString(), app.texts().contains("Start the trip"));
        assertFalse(app.texts().contains("Passengers / seats"));
        // Back leaves the map and returns to the details, where the Trip actions button is.
        app.step("back");
        app.step("wait");
        app.step("tap text:Trip actions");
        app.step("wait");
        assertTrue(app.texts().toString(), app.texts().contains("Start the trip"));
    }
}
