/*
 * Checks the order screen against the stub server's live state: before each test the app signs in
 * and opens the zone Center, so each test starts on that zone's list with the row of order 501
 * shown. Each test changes order 501's JSON before opening it, so the same screen meets a plain
 * order, a client comment, a request already made, or an order another driver holds; assertions
 * read that same JSON back.
 */
package order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.priravik.R;
import com.priravik.driver.feature.order.OrderActivity;
import com.priravik.feature.order_list.list.ui.OrderListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import start.StartApp;

/**
 * From the start command: a zone of the groups tab opens its orders, an order opens its
 * details, and the driver's request for it (OrderAccept) comes back to the list; then the order
 * screen's rules: options to agree to first, withdrawing a request, an order that is gone.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OrderRequestTest {
    private StartApp app;

    /**
     * Runs before every test; the waits for Center and for the order row let the server's answers
     * arrive, since a tap before the view exists would find nothing.
     */
    @Before
    public void signIn() throws Exception {
        app = new StartApp();
        app.start("stubs/seed.json", "target/order-request");
        app.step("wait");
        app.step("type id:etPhone 79995556677");
        app.step("tap id:btnContinue");
        app.step("wait");
        app.step("type id:ietCode 5555");
        waitFor("text:Center");
        app.step("tap text:Center");
        waitFor("text:Today 12:30");
    }

    /** The server answers on its own threads: waits (on the app's clock) until the view shows. */
    private void waitFor(String spec) throws Exception {
        // At most ten wait steps; if the view never appears the loop just ends, and the next tap
        // or assertion is what fails.
        for (int i = 0; i < 10 && app.find(spec) == null; i++) {
            app.step("wait");
        }
    }

    @After
    public void tearDown() {
        app.stop();
    }

    /**
     * Returns the very object the stub server serves, so a property set here is what the app gets
     * and what the server writes is read back; get() throws when no order has id 501.
     */
    private JsonObject order501() {
        return app.server().state().orders.stream()
                .filter(o -> o.get("id").getAsInt() == 501).findFirst().get();
    }

    @Test
    public void requestFromTheZoneListTakesTheOrder() throws Exception {
        assertTrue(app.top().get() instanceof OrderListActivity);
        app.step("tap text:Today 12:30");
        waitFor("id:request_order");
        assertTrue(app.top().get() instanceof OrderActivity);
        assertTrue(app.texts().containsAll(java.util.List.of("501", "Anna", "1 Main st", "Railway station", "Request the order")));

        // After the request the app is back on the list, and the server's order holds driver 2001
        // and status ACCEPTED.
        app.step("tap id:request_order");
        waitFor("text:Order 501 accepted");
        assertTrue(app.top().get() instanceof OrderListActivity);
        assertTrue(app.texts().contains("Order 501 accepted"));
        assertEquals(2001, order501().get("driverId").getAsInt());
        assertEquals("ACCEPTED", order501().get("status").getAsString());
    }

    @Test
    public void theDetailsStayClearOfTheButtonsWhenTheScreenIsRecreated() throws Exception {
        app.step("tap text:Today 12:30");
        waitFor("id:request_order");
        // Recreating the screen checks that the details' bottom margin is set again from the
        // actions panel's height; the positive-height check keeps a zero margin beside a zero-high
        // panel from passing.
        app.top().recreate();
        app.step("wait");
        Activity order = app.top().get();
        View panel = order.findViewById(R.id.actions_panel);
        View details = order.findViewById(R.id.nav_host_fragment);
        assertTrue(panel.getHeight() > 0);
        assertEquals(panel.getHeight(), ((ViewGroup.MarginLayoutParams) details.getLayoutParams()).bottomMargin);
    }

    @Test
    public void clientCommentIsAgreedToBeforeTheRequest() throws Exception {
        // Set before the order is opened so the screen loads it; the request then stops at the
        // agreement text, and no driver is on the order until Continue.
        order501().addProperty("comment", "Child seat please");
        app.step("tap text:Today 12:30");
        waitFor("id:request_order");
        app.step("tap id:request_order");
        assertTrue(app.texts().contains("The order has options to agree to:\n\nChild seat please"));
        assertTrue(order501().get("driverId") == null);

        app.step("tap text:Continue");
        app.step("wait 2");
        assertEquals(2001, order501().get("driverId").getAsInt());
    }

    @Test
    public void requestedOrderOffersToWithdrawTheRequest() throws Exception {
        // A requests array holding 2001 makes the screen show the withdraw button; Yes confirms
        // it, and the server empties the array.
        com.google.gson.JsonArray requests = new com.google.gson.JsonArray();
        requests.add(2001);
        order501().add("requests", requests);
        app.step("tap text:Today 12:30");
        waitFor("id:cancel_request");
        app.step("tap id:cancel_request");
        app.step("tap text:Yes");
        app.step("wait 2");
        assertTrue(app.top().get() instanceof OrderListActivity);
        assertTrue(app.texts().contains("toast: Request for order 501 withdrawn"));
        assertEquals(0, order501().getAsJsonArray("requests").size());
    }

    @Test
    public void orderTakenMeanwhileClosesWithTheServerMessage() throws Exception {
        // Another driver's id on the order makes opening it fail: the app returns to the list and
        // shows the server's message as a toast.
        order501().addProperty("driverId", 2002);
        app.step("tap text:Today 12:30");
        app.step("wait 2");
        assertTrue(app.top().get() instanceof OrderListActivity);
        assertTrue(app.texts().contains("toast: No such order"));
    }
}
