/*
 * Drives the whole app and sends pushes through its push step. The step's argument is
 * semicolon-separated key=value pairs, with params as JSON. The first test needs no sign-in and
 * reads the shown notification from the app's text dump. The second signs in first, takes the
 * notification from the system notification manager and sends its first action's intent. It then
 * finds the pressed button's id in the stub server's message log. Each run stops the app in
 * finally.
 */
package push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import start.StartApp;

/** A push that comes while the app is on the screen is shown over it, and goes away after its ttl or when a button is pressed. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PushOnScreenTest {

    @Test
    public void pushIsShownOverTheScreenAndDismissedAfterItsTtl() throws Exception {
        StartApp app = new StartApp();
        app.start("stubs/seed.json", "target/push-push");
        try {
            app.step("wait");
            // The ttl of 3 goes with the wait 3 below: by then the notification with header
            // Dispatcher must be gone.
            app.step("push messageid=m21;message=Airport queue is open;messagetype=Info;params={\"ttl\":3,\"header\":\"Dispatcher\"}");
            app.step("wait");
            // The text dump is the assert message, so a failure shows what was on screen.
            assertTrue(app.texts().toString(), app.texts().contains("notification: Dispatcher / Airport queue is open"));
            app.step("wait 3");
            assertFalse(app.texts().toString(), app.texts().toString().contains("notification:"));
        } finally {
            app.stop();
        }
    }

    @Test
    public void pressedButtonIsSentBackAndTakesThePushAway() throws Exception {
        StartApp app = new StartApp();
        app.start("stubs/seed.json", "target/push-push-button");
        try {
            app.step("wait");
            app.step("type id:etPhone 79995556677");
            app.step("tap id:btnContinue");
            app.step("wait");
            app.step("type id:ietCode 5555");
            app.step("wait 3");
            // The button has id 2 and title Take. After it is pressed, the server's status for m22
            // must be that id, 2.
            app.step("push messageid=m22;message=Take the airport order?;messagetype=Info;params={\"btns\":[{\"id\":2,\"title\":\"Take\",\"visible\":true}]}");
            app.step("wait");
            NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
            Notification shown = shadowOf(manager).getAllNotifications().get(0);
            assertEquals("Take", shown.actions[0].title.toString());
            // Sending the action's PendingIntent does what tapping the button would.
            shown.actions[0].actionIntent.send();
            app.step("wait");
            assertTrue(shadowOf(manager).getAllNotifications().isEmpty());
            JsonObject status = null;
            // The last matching entry wins. If none matches, status stays null and the get below
            // throws.
            for (JsonObject message : app.server().state().messages) {
                if (message.has("messageId") && message.get("messageId").getAsString().equals("m22")) status = message;
            }
            assertEquals("2", status.get("status").getAsString());
        } finally {
            app.stop();
        }
    }
}
