/*
 * Cancels the driver's advance order 504 through the cancel screen, which each test reaches by the
 * same scripted path in @Before. The stub server's record of the order is read back, so the tests
 * check both the screen's messages and that the status changes only once the cancel is allowed. In
 * one test a required option is filled through the options screen before the cancel goes through.
 * In the other, the cancel is refused for a missing comment.
 */
package order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.priravik.driver.common.AppState;
import com.priravik.driver.feature.optionsEdit.OptionsEditActivity;
import com.priravik.driver.feature.order.cancel.CancelOrderActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import start.StartApp;

/**
 * The driver's advance order (seed 504) is cancelled from its action sheet with a reason; a reason
 * that lets the driver edit the order's options is refused while a required one is empty, the options screen fills it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CancelOrderTest {
    private final StartApp app = new StartApp();

    @Before
    public void openCancelScreen() throws Exception {
        // The zone groups of an earlier test in this JVM would hide "My orders" (items come with the first list).
        AppState.groupCache.clear();
        app.start("stubs/seed.json", "target/order-cancel");
        // Sign-in, then My orders, the order listed as Tomorrow 09:00, its action sheet and the
        // cancel entry.
        for (String step : new String[] {"wait", "type id:etPhone 79995556677", "tap id:btnContinue", "wait",
                "type id:ietCode 5555", "wait 5", "tap text:My orders", "wait 2", "tap text:Tomorrow 09:00", "wait 2",
                "tap id:btn_actions", "tap text:Cancel the order", "wait 2"}) {
            app.step(step);
        }
        // Every test starts from the cancel screen; if the script stops earlier, setup fails here.
        assertTrue(app.top().get() instanceof CancelOrderActivity);
    }

    @After
    public void stop() {
        app.stop();
    }

    private JsonObject order504() {
        // Reads the live record from the server's state on each call, so status checks see what
        // the app changed; get() throws if order 504 is missing.
        return app.server().state().orders.stream().filter(o -> o.get("id").getAsInt() == 504).findFirst().get();
    }

    @Test
    public void orderIsCancelledOnceItsOptionsAreFilled() throws Exception {
        app.step("tap text:Waiting not paid");
        app.step("tap id:bCancelOrder");
        app.step("wait 2");
        assertTrue(app.texts().contains("Enter the waiting time"));
        // The refused cancel leaves the order as the seed has it.
        assertEquals("ACCEPTED", order504().get("status").getAsString());

        app.step("tap id:tvEditOptions");
        app.step("wait 2");
        assertTrue(app.top().get() instanceof OptionsEditActivity);
        app.step("type id:optionValue 90");
        app.step("tap id:setOptionsButton");
        // 90 gets the range message without leaving the options screen; 15 is then accepted and
        // returns to the cancel screen.
        assertTrue(app.texts().contains("The value must be from 0 to 60"));
        app.step("type id:optionValue 15");
        app.step("tap id:setOptionsButton");
        app.step("wait 2");
        assertTrue(app.top().get() instanceof CancelOrderActivity);

        app.step("tap id:bCancelOrder");
        app.step("wait 2");
        assertTrue(app.texts().contains("toast: Order 504 cancelled"));
        assertEquals("CANCELLED", order504().get("status").getAsString());
        assertEquals("3", order504().get("cancelType").getAsString());
    }

    @Test
    public void reasonThatNeedsACommentIsRefusedWithoutOne() throws Exception {
        app.step("tap text:The car broke down");
        app.step("tap id:bCancelOrder");
        app.step("wait 2");
        assertTrue(app.texts().contains("toast: Write why you cancel the order"));
        assertTrue(app.top().get() instanceof CancelOrderActivity);
        assertEquals("ACCEPTED", order504().get("status").getAsString());
    }
}
