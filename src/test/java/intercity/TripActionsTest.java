/*
 * Signs in by phone and SMS code, then mounts the trip actions fragment for trip 601 in NEW status
 * on the main activity. It checks which stage is offered, that tapping it changes the trip's
 * status in the stub server's state, that the server's message appears as a toast, and that the
 * fragment is gone afterwards.
 */
package intercity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.priravik.shared.feature.shared_intercity.order.actions.ui.SharedIntercityOrderActionsFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import start.StartApp;

/**
 * A shared intercity trip's actions offer the stage that follows its status; the tapped stage is posted
 * (api/v1/shared-intercity/order/{id}/start), the server's message shown and the actions closed.
 */
@RunWith(RobolectricTestRunner.class)
public class TripActionsTest {
    private StartApp app;

    @After
    public void tearDown() {
        app.stop();
    }

    @Test
    public void newTripIsStartedFromItsActions() throws Exception {
        app = new StartApp();
        app.start("stubs/seed.json", "target/intercity");
        JsonObject trip = app.server().state().orders.stream()
                .filter(o -> o.get("id").getAsInt() == 601).findFirst().get();
        // Edits the trip in the server's live state before sign-in; the later status check reads
        // this same object, which the server's handler changes in place.
        trip.addProperty("driverId", 2001);
        app.step("wait");
        app.step("type id:etPhone 79995556677");
        app.step("tap id:btnContinue");
        app.step("wait");
        app.step("type id:ietCode 5555");
        // Waits at most ten steps for the main screen's info tab, stopping early once it appears;
        // the test goes on either way.
        for (int i = 0; i < 10 && app.find("id:tab_info") == null; i++) app.step("wait");

        // The activity on top after sign-in hosts the fragment; the cast expects a
        // FragmentActivity.
        FragmentActivity main = (FragmentActivity) app.top().get();
        Bundle args = new Bundle();
        // The fragment reads the trip id and its current status from these arguments; NEW should
        // lead to Start the trip rather than Start the drive.
        args.putLong("order_id", 601);
        args.putString("status", "NEW");
        SharedIntercityOrderActionsFragment actions = new SharedIntercityOrderActionsFragment();
        actions.setArguments(args);
        // Added under the tag actions so the final check can look it up by tag.
        main.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, actions, "actions").addToBackStack(null).commit();
        app.step("wait");
        assertTrue(app.texts().toString(), app.texts().contains("Start the trip"));
        assertFalse(app.texts().contains("Start the drive"));

        app.step("tap text:Start the trip");
        app.step("wait 2");
        // Read from the same JsonObject the server updated, so no new request is needed.
        assertEquals("START", trip.get("status").getAsString());
        // Toasts show up in app.texts() with a "toast: " prefix.
        assertTrue(app.texts().toString(), app.texts().contains("toast: Trip 601: START"));
        assertNull(main.getSupportFragmentManager().findFragmentByTag("actions"));
    }
}
