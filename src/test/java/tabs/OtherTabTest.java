package tabs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.priravik.driver.ui.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import start.StartApp;

/**
 * After sign-in, the Chats tab lists the channels the server gives the driver (those of his base and the
 * common ones, with their unread counts); a tapped channel opens its chat with its messages, and back returns to the
 * list with the channel read.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OtherTabTest {

    @Test
    public void chatsTabListsTheDriversChannelsAndOpensOne() throws Exception {
        StartApp app = new StartApp();
        app.start("stubs/seed.json", "target/tabs-other");
        try {
            app.step("wait");
            app.step("type id:etPhone 79995556677");
            app.step("tap id:btnContinue");
            app.step("wait");
            app.step("type id:ietCode 5555");
            app.step("wait 2");
            assertTrue(app.top().get() instanceof MainActivity);

            app.step("tap text:Chats");
            app.step("wait");
            List<String> texts = app.texts();
            assertTrue(texts.toString(), texts.contains("Dispatcher"));
            assertTrue(texts.toString(), texts.contains("2"));
            assertTrue(texts.toString(), texts.contains("East city drivers"));
            assertFalse(texts.toString(), texts.contains("North city drivers"));

            app.step("tap text:Dispatcher");
            app.step("wait");
            texts = app.texts();
            assertTrue(texts.toString(), texts.contains("Dispatcher: Airport queue is open"));

            app.step("back");
            app.step("wait");
            texts = app.texts();
            assertTrue(texts.toString(), texts.contains("East city drivers"));
            assertFalse(texts.toString(), texts.contains("2"));
        } finally {
            app.stop();
        }
    }
}
