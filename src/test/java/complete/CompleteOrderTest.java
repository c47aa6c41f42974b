package complete;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import com.priravik.driver.feature.order.OrderActivity;

import start.StartApp;

/**
 * From the start command (stubs/steps-complete.txt): during the drive the order tab's panel opens the
 * completion (CompleteOrderActivity), which offers the order's price (GetOrderPrice) and completes the order with
 * the price given (CompleteOrder); the screen's own rule (a price is needed) and the server's refusal keep it open.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CompleteOrderTest {
    private StartApp app;
    private JsonObject order;

    @Before
    public void setUp() throws Exception {
        app = new StartApp();
        app.start("stubs/seed.json", "target/complete");
        order = app.server().state().orders.stream().filter(o -> o.get("id").getAsInt() == 501).findFirst().get();
        // Order 501 on the drive, as after stubs/steps-complete.txt's "Start the drive".
        order.addProperty("driverId", 2001);
        order.addProperty("status", "DRIVE");
        app.step("wait");
        app.step("type id:etPhone 79995556677");
        app.step("tap id:btnContinue");
        app.step("wait");
        app.step("type id:ietCode 5555");
        for (int i = 0; i < 10 && app.find("id:tab_info") == null; i++) app.step("wait");
        app.step("tap id:tab_info");
        app.step("wait");
        app.step("tap text:Complete");
        app.step("wait 2");
    }

    @After
    public void tearDown() {
        app.stop();
    }

    @Test
    public void completesTheOrderWithThePrice() throws Exception {
        assertTrue(app.texts().toString(), app.texts().contains("250"));
        app.step("type id:Price 300");
        app.step("tap id:Complete");
        app.step("wait 2");
        assertEquals("COMPLETED", order.get("status").getAsString());
        assertEquals("300", order.get("completedPrice").getAsString());
        assertTrue(app.texts().toString(), app.texts().contains("toast: Order 501 completed for 300"));
        assertFalse(app.top().get() instanceof com.priravik.driver.ui.activities.CompleteOrderActivity);
    }

    /** After the completion: the closed order's screen (opened as a push does) rates its client (OrderReview). */
    @Test
    public void theClientOfTheCompletedOrderIsRated() throws Exception {
        app.step("type id:Price 250");
        app.step("tap id:Complete");
        app.step("wait 2");
        app.top().get().startActivity(OrderActivity.Companion.createIntent(app.top().get(), 501L, "PUSH", false, false));
        for (String step : new String[] {"wait 2", "tap text:ACTIONS", "tap text:Rate the client", "wait", "tap id:rate_like",
                "tap id:send", "wait 2"}) {
            app.step(step);
        }
        assertEquals(1, order.getAsJsonObject("clientReview").get("like").getAsInt());
    }

    @Test
    public void noPriceOrOneBelowTheMinimumIsRefused() throws Exception {
        app.step("type id:Price");
        app.step("tap id:Complete");
        assertTrue(app.texts().toString(), app.texts().contains("toast: Specify the order price"));

        app.step("type id:Price 150");
        app.step("tap id:Complete");
        app.step("wait 2");
        assertTrue(app.texts().toString(), app.texts().contains("toast: The price can't be less than 200"));
        assertEquals("DRIVE", order.get("status").getAsString());
        assertTrue(app.top().get() instanceof com.priravik.driver.ui.activities.CompleteOrderActivity);
    }
}
