/*
 * Signs in through StartApp, then goes to Support, then the organization East city, then the
 * request type Payments. It types a message and sends it, then checks the chat screen's texts and
 * the request the stub server stored. The app is stopped in finally.
 */
package menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.priravik.driver.feature.feedback.FeedbackFlowActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import start.StartApp;

/** From the menu's Support, a request of a type to the driver's organization, then its chat with support's answer. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h800dp")
public class SupportRequestTest {

    @Test
    public void aRequestIsWrittenAndSupportsAnswerIsRead() throws Exception {
        StartApp app = new StartApp();
        app.start("stubs/seed.json", "target/menu-support");
        try {
            for (String step : new String[] {"wait", "type id:etPhone 79995556677", "tap id:btnContinue", "wait",
                    "type id:ietCode 5555", "wait 3", "tap id:tab_menu", "wait 2", "tap text:Support", "wait 2",
                    "tap text:East city", "wait 2", "tap text:Payments", "wait 2",
                    "type id:etMessage Where is my money for yesterday?", "tap id:btnSend", "wait 3"}) {
                app.step(step);
            }
            assertTrue(app.top().get() instanceof FeedbackFlowActivity);
            List<String> texts = app.texts();
            // The request title uses the numero sign, so the exact match must include it.
            assertTrue(texts.toString(), texts.contains("Request №1"));
            assertTrue(texts.contains("We have checked your payments: the money is on your balance."));
            // The driver's own message must appear in the chat next to support's answer.
            assertTrue(texts.contains("Where is my money for yesterday?"));
            // The server's first stored feedback is the request just sent. The test expects the
            // East city and Payments taps to send organizationId 30 and typeId 4.
            JsonObject request = app.server().state().feedbacks.get(0);
            assertEquals(30, request.get("organizationId").getAsInt());
            assertEquals(4, request.get("typeId").getAsInt());
        } finally {
            app.stop();
        }
    }
}
