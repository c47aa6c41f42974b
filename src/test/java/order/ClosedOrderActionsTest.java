/*
 * Adds a completed order 503 of driver 2001 to the stub server before sign-in, then opens it
 * directly through OrderActivity's intent and checks its action sheet. Sending the receipt asks
 * for confirmation first. The toast must then carry the order's price, and fiscalized must be set
 * on the same JsonObject the server holds.
 */
package order;

import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.priravik.driver.feature.order.OrderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import start.StartApp;

/** The driver's completed order: its action sheet offers what the order's flags allow; the receipt is sent after a confirmation. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ClosedOrderActionsTest {
    @Test
    public void completedOrderSendsItsReceiptAfterConfirmation() throws Exception {
        StartApp app = new StartApp();
        app.start("stubs/seed.json", "target/order-closed");
        try {
            // The test keeps a reference to the object it adds to the server's list, so it can
            // read the fiscalized flag back later.
            JsonObject order = new JsonObject();
            order.addProperty("id", 503);
            order.addProperty("driverId", 2001);
            order.addProperty("status", "COMPLETED");
            order.addProperty("from", "Airport");
            order.addProperty("price", 300);
            app.server().state().orders.add(order);
            app.step("wait");
            app.step("type id:etPhone 79995556677");
            app.step("tap id:btnContinue");
            app.step("wait");
            app.step("type id:ietCode 5555");
            // Waits at most ten steps for the main activity; if it never comes, the loop just ends
            // and the later steps run anyway.
            for (int i = 0; i < 10 && !(app.top().get() instanceof com.priravik.driver.ui.activities.MainActivity); i++) {
                app.step("wait");
            }

            // The order is opened straight from the top activity rather than from a list; 503L
            // must match the id added above.
            app.top().get().startActivity(OrderActivity.Companion.createIntent(app.top().get(), 503L, "PUSH", false, false));
            app.step("wait 2");
            app.step("tap text:ACTIONS");
            assertTrue(app.texts().containsAll(java.util.List.of("Rate the client", "Send the receipt")));
            // Reopen must not be offered for this completed order.
            assertTrue(!app.texts().contains("Reopen"));

            app.step("tap text:Send the receipt");
            app.step("tap text:Yes");
            app.step("wait 2");
            // 300 in the toast is the price set on the order above.
            assertTrue(app.texts().contains("toast: Receipt sent for 300"));
            assertTrue(order.get("fiscalized").getAsBoolean());
        } finally {
            app.stop();
        }
    }
}
