package icityform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;

import com.google.gson.JsonObject;
import com.priravik.R;
import com.priravik.shared.feature.shared_intercity.form.presentation.SharedIntercityFormAction;
import com.priravik.shared.feature.shared_intercity.form.ui.SharedIntercityFormFragment;
import com.priravik.shared.feature.shared_intercity.orders.ui.SharedIntercityOrdersFragment;
import com.priravik.tea.Store;
import com.priravik.tea.StoreHolder;

import formfields.FormFieldsKt;
import kankan.wheel.widget.WheelView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import start.StartApp;

/**
 * P2.34: the trip list's create button opens the trip form; the driver fills it (the address picker's answer goes to
 * the form's store as the picker would give it), creates the trip (api/v1/shared-intercity/order-create) and finds it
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
        NavHostFragment host = NavHostFragment.create(R.xml.nav_shared_intercity, new Bundle());
        main.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, host, "trips").addToBackStack(null).commit();
        app.step("wait 2");
        app.step("tap id:create_shared_intercity");
        app.step("wait 2");
        Fragment form = host.getChildFragmentManager().getPrimaryNavigationFragment();
        assertTrue(String.valueOf(form), form instanceof SharedIntercityFormFragment);
        assertTrue(app.texts().toString(), app.texts().contains("New trip"));

        Store store = (Store) new ViewModelProvider(form, new ViewModelProvider.NewInstanceFactory())
                .get("store", StoreHolder.class).getStore();
        store.accept(new SharedIntercityFormAction.Ui.WaypointSelected(FormFieldsKt.waypointOf("East city, market"), 0));
        store.accept(new SharedIntercityFormAction.Ui.WaypointSelected(FormFieldsKt.waypointOf("West city"), 1));
        app.step("tap id:seatsRow");
        app.step("tap id:plus");
        app.step("tap text:OK");
        app.step("tap id:dateRow");
        ((WheelView) app.find("id:year")).setCurrentItem(1);
        app.step("tap text:OK");
        app.step("tap id:timeRow");
        app.step("tap text:OK");
        app.step("type id:etComment Two bags at most");
        app.step("tap id:btnUpdate");
        app.step("wait 2");

        assertTrue(host.getChildFragmentManager().getPrimaryNavigationFragment() instanceof SharedIntercityOrdersFragment);
        String texts = app.texts().toString();
        assertTrue(texts, texts.contains("East city, market → West city"));
        assertTrue(texts, texts.contains("." + (java.util.Calendar.getInstance().get(java.util.Calendar.YEAR) + 1) + " "));
        JsonObject trip = app.server().state().orders.get(app.server().state().orders.size() - 1);
        assertEquals(5, trip.get("SeatingNumber").getAsInt());
        assertEquals("Two bags at most", trip.get("Comment").getAsString());
    }
}
