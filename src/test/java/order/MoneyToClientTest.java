/*
 * Sends money from the driver's balance to the client of order 504, on the transfer screen reached
 * by one scripted path. An empty sum and a sum above the balance are both refused there. A smaller
 * sum returns to the order screen and lowers the balance the stub server holds.
 */
package order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.priravik.driver.common.AppState;
import com.priravik.driver.feature.moneytransfer.MoneyTransferToClientActivity;
import com.priravik.driver.feature.order.OrderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import start.StartApp;

/** Money from the driver's balance (150 in the seed) to the client of the driver's order 504, from its action sheet. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MoneyToClientTest {
    @Test
    public void sumAboveTheBalanceIsRefusedAndASmallerOneSent() throws Exception {
        StartApp app = new StartApp();
        // The zone groups of an earlier test in this JVM would hide "My orders" (items come with the first list).
        AppState.groupCache.clear();
        app.start("stubs/seed.json", "target/order-money");
        try {
            // The last two steps tap send before any sum is typed, which gives the first refusal.
            for (String step : new String[] {"wait", "type id:etPhone 79995556677", "tap id:btnContinue", "wait",
                    "type id:ietCode 5555", "wait 5", "tap text:My orders", "wait 2", "tap text:Tomorrow 09:00", "wait 2",
                    "tap id:btn_actions", "tap text:Money to the client", "tap id:send", "wait"}) {
                app.step(step);
            }
            assertTrue(app.top().get() instanceof MoneyTransferToClientActivity);
            assertTrue(app.texts().contains("toast: Enter the sum"));

            // 500 is above the seed balance, so the screen must stay open with the balance in its
            // message.
            app.step("type id:data 500");
            app.step("tap id:send");
            app.step("wait 2");
            assertTrue(app.top().get() instanceof MoneyTransferToClientActivity);
            assertTrue(app.texts().contains("toast: Not enough money: balance 150"));

            app.step("type id:data 100");
            app.step("tap id:send");
            app.step("wait 2");
            assertTrue(app.top().get() instanceof OrderActivity);
            assertTrue(app.texts().contains("toast: 100 sent to Dina"));
            // 150 minus the 100 sent leaves 50 in the server's account for driver 2001.
            assertEquals("50", app.server().state().accounts.get("2001").get("balance").getAsString());
        } finally {
            app.stop();
        }
    }
}
