/*
 * Runs the app through StartApp on stubs/seed.json with a 360×800 dp screen and plays scripted
 * steps: sign in, open Support from the menu tab, pick East city and a request type, then send a
 * first message. The first test attaches a past order from OrdersHistoryActivity and checks, in
 * the feedback the stub server stored, which messages carry an order. The second test picks a
 * different type and checks that no attach button is offered.
 */
package history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.priravik.driver.feature.feedback.FeedbackFlowActivity;
import com.priravik.driver.feature.orders.history.OrdersHistoryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import start.StartApp;

/** The support request's chat attaches one of the driver's closed orders to its next message, and only to that one. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h800dp")
public class AttachOrderTest {

    @Test
    public void aPastOrderGoesWithTheNextMessage() throws Exception {
        StartApp app = new StartApp();
        app.start("stubs/seed.json", "target/history-attach");
        try {
            // The first message is sent before the attach tap, so the order can only go with a
            // later message.
            for (String step : new String[] {"wait", "type id:etPhone 79995556677", "tap id:btnContinue", "wait",
                    "type id:ietCode 5555", "wait 3", "tap id:tab_menu", "wait 2", "tap text:Support", "wait 2",
                    "tap text:East city", "wait 2", "tap text:Payments", "wait 2",
                    "type id:etMessage The client did not pay for a trip", "tap id:btnSend", "wait 3",
                    "tap id:ivAttachOrder", "wait 2"}) {
                app.step(step);
            }
            assertTrue(app.top().get() instanceof OrdersHistoryActivity);
            // The history offers 7 Lake st but not 5 Park lane.
            assertTrue(app.texts().toString(), app.texts().contains("7 Lake st"));
            assertFalse(app.texts().contains("5 Park lane"));
            // Tapping the order returns to the chat; "This is the trip" and "Thanks" are then sent
            // one after another.
            for (String step : new String[] {"tap text:7 Lake st", "wait 2", "type id:etMessage This is the trip",
                    "tap id:btnSend", "wait 3", "type id:etMessage Thanks", "tap id:btnSend", "wait 3"}) {
                app.step(step);
            }
            assertTrue(app.top().get() instanceof FeedbackFlowActivity);
            assertTrue(app.texts().toString(), app.texts().contains("This is the trip"));
            // Messages of the first feedback the server stored.
            JsonArray messages = app.server().state().feedbacks.get(0).getAsJsonArray("messages");
            assertFalse(messages.get(0).getAsJsonObject().has("order"));
            // Only entry 2, sent right after the pick, carries order 505; entries 0 and 4 carry
            // none, so the attachment does not stick to later messages.
            assertEquals(505, messages.get(2).getAsJsonObject().getAsJsonObject("order").get("id").getAsInt());
            assertFalse(messages.get(4).getAsJsonObject().has("order"));
        } finally {
            app.stop();
        }
    }

    @Test
    public void aTypeThatTakesNoOrderHasNoAttachButton() throws Exception {
        StartApp app = new StartApp();
        app.start("stubs/seed.json", "target/history-no-attach");
        try {
            for (String step : new String[] {"wait", "type id:etPhone 79995556677", "tap id:btnContinue", "wait",
                    "type id:ietCode 5555", "wait 3", "tap id:tab_menu", "wait 2", "tap text:Support", "wait 2",
                    "tap text:East city", "wait 2", "tap text:The app", "wait 2",
                    "type id:etMessage The map does not load", "tap id:btnSend", "wait 3"}) {
                app.step(step);
            }
            assertTrue(app.texts().toString(), app.texts().contains("The map does not load"));
            // find returns null when no view with that id is on screen.
            assertNull(app.find("id:ivAttachOrder"));
        } finally {
            app.stop();
        }
    }
}
