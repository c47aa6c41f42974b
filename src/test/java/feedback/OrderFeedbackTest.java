package feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.priravik.driver.common.AppState;
import com.priravik.feature.support.feedback.OrderFeedbackFlowActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import start.StartApp;

/**
 * The driver's completed order, from the zone of its closed orders (the action sheet offers feedback on closed
 * orders only): ACTIONS -> feedback on the order opens the order feedback flow, whose support request screens write a
 * request.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h800dp")
public class OrderFeedbackTest {

    @Test
    public void aRequestIsWrittenFromTheOrder() throws Exception {
        StartApp app = new StartApp();
        // The zone groups of an earlier test in this JVM would hide "Closed orders" (items come with the first list).
        AppState.groupCache.clear();
        app.start("stubs/seed.json", "target/feedback-order-feedback");
        try {
            for (String step : new String[] {"wait", "type id:etPhone 79995556677", "tap id:btnContinue", "wait",
                    "type id:ietCode 5555", "wait 5", "tap text:Closed orders", "wait 2", "tap text:Yesterday 18:10",
                    "wait 2", "tap text:ACTIONS", "tap text:Feedback on the order", "wait 2"}) {
                app.step(step);
            }
            assertTrue(app.top().get() instanceof OrderFeedbackFlowActivity);
            assertEquals(505L, app.top().get().getIntent().getLongExtra("order_id", 0L));
            for (String step : new String[] {"tap text:East city", "wait 2", "tap text:Payments", "wait 2",
                    "type id:etMessage The client paid less than agreed", "tap id:btnSend", "wait 3"}) {
                app.step(step);
            }
            assertTrue(app.texts().toString(), app.texts().contains("The client paid less than agreed"));
            assertEquals(30, app.server().state().feedbacks.get(0).get("organizationId").getAsInt());
        } finally {
            app.stop();
        }
    }
}
