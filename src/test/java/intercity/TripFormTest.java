/*
 * Signs in by phone and SMS code, adds a navigation host built from the shared intercity graph to
 * the main activity, and follows the create button to the trip form. Both addresses are picked in
 * AddressSearchActivity, which has to hand control back to the main activity. Seats, date, time
 * and comment are then set through their dialogs and the form is submitted. The test then checks
 * that the host is back on the trip list, the list shows the new route and next year's date, and
 * the newest server order carries the seats and comment.
 */
package intercity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.fragment.NavHostFragment;

import com.google.gson.JsonObject;
import com.priravik.R;
import com.priravik.driver.feature.address.AddressSearchActivity;
import com.priravik.shared.feature.shared_intercity.form.ui.SharedIntercityFormFragment;
import com.priravik.shared.feature.shared_intercity.orders.ui.SharedIntercityOrdersFragment;

import kankan.wheel.widget.WheelView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import start.StartApp;

/**
 * The trip list's create button opens the trip form; the driver fills it (both addresses through the address
 * picker, AddressSearchActivity), creates the trip (api/v1/shared-intercity/order-create) and finds it
 * in the list.
 */
@RunWith(RobolectricTestRunner.class)
public class TripFormTest {
    private StartApp app;

    @After
    public void tearDown() {
        app.stop();
    }

    @Test
    public void createdTripShowsInTheList() throws Exception {
        app = new StartApp();
        app.start("stubs/seed.json", "target/icityform");
        app.step("wait");
        app.step("type id:etPhone 79995556677");
        app.step("tap id:btnContinue");
        app.step("wait");
        app.step("type id:ietCode 5555");
        for (int i = 0; i < 10 && app.find("id:tab_info") == null; i++) app.step("wait");

        FragmentActivity main = (FragmentActivity) app.top().get();
        // The host is added by hand, so the first screen is the graph's start destination, the
        // trip list.
        NavHostFragment host = NavHostFragment.create(R.xml.nav_shared_intercity, new Bundle());
        main.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, host, "trips").addToBackStack(null).commit();
        app.step("wait 2");
        app.step("tap id:create_shared_intercity");
        app.step("wait 2");
        // The host's primary navigation fragment is its current destination, here expected to be
        // the form.
        Fragment form = host.getChildFragmentManager().getPrimaryNavigationFragment();
        assertTrue(String.valueOf(form), form instanceof SharedIntercityFormFragment);
        assertTrue(app.texts().toString(), app.texts().contains("New trip"));

        app.step("tap id:fromAddress");
        app.step("wait 2");
        // The address picker runs as its own activity on top of the main one.
        assertTrue(String.valueOf(app.top().get()), app.top().get() instanceof AddressSearchActivity);
        app.step("tap text:Railway station");
        app.step("wait");
        app.step("tap id:toAddress");
        app.step("wait 2");
        app.step("tap text:Airport");
        app.step("wait");
        // Once both addresses are picked, the picker has closed and the main activity is on top
        // again.
        assertEquals(main, app.top().get());
        app.step("tap id:seatsRow");
        // One tap on plus before OK; the created trip is expected to have 5 seats, which is
        // checked at the end.
        app.step("tap id:plus");
        app.step("tap text:OK");
        app.step("tap id:dateRow");
        ((WheelView) app.find("id:year")).setCurrentItem(1);
        app.step("tap text:OK");
        app.step("tap id:timeRow");
        // The time is accepted as offered.
        app.step("tap text:OK");
        app.step("type id:etComment Two bags at most");
        // Submitting the form; on success the host is expected to be back on the trip list.
        app.step("tap id:btnUpdate");
        app.step("wait 2");

        assertTrue(host.getChildFragmentManager().getPrimaryNavigationFragment() instanceof SharedIntercityOrdersFragment);
        String texts = app.texts().toString();
        assertTrue(texts, texts.contains("Railway station → Airport"));
        // The date text must contain a dot, the current year plus one, then a space.
        assertTrue(texts, texts.contains("." + (java.util.Calendar.getInstance().get(java.util.Calendar.YEAR) + 1) + " "));
        // The newest order is taken to be the last one in the server's list.
        JsonObject trip = app.server().state().orders.get(app.server().state().orders.size() - 1);
        // SeatingNumber and Comment are the keys the server stores for the form's fields.
        assertEquals(5, trip.get("SeatingNumber").getAsInt());
        assertEquals("Two bags at most", trip.get("Comment").getAsString());
    }
}
