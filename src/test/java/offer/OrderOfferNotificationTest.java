/*
 * Signs in, then sends an order offer as a push. The offer's notification is read back from
 * Robolectric's shadow of the notification manager. Its first action must be the request button,
 * and firing that action must open the order screen with no notification left posted. Requesting
 * the order there must end in the acceptance toast.
 */
package offer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import start.StartApp;

/** An order offer that comes as a push is shown as its heads-up notification; its button opens the order, which the driver requests. */
@RunWith(RobolectricTestRunner.class)
public class OrderOfferNotificationTest {

    @Test
    public void offerPushIsAcceptedFromTheNotification() throws Exception {
        StartApp app = new StartApp();
        app.start("stubs/seed.json", "target/offer");
        try {
            app.step("wait");
            app.step("type id:etPhone 79995556677");
            app.step("tap id:btnContinue");
            app.step("wait");
            app.step("type id:ietCode 5555");
            app.step("wait 3");
            app.step("push messageid=m31;message=Order to the railway station;orderid=501;messagetype=OFFER");
            app.step("wait");
            NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
            // The offer is looked up by notification id 12; null means nothing was posted under
            // that id, and the assertion then prints the visible texts.
            Notification offer = shadowOf(manager).getNotification(12);
            assertTrue(app.texts().toString(), offer != null);
            assertEquals("Request the order", offer.actions[0].title.toString());
            offer.actions[0].actionIntent.send();
            app.step("wait");
            assertEquals("OrderActivity", app.top().get().getClass().getSimpleName());
            // Opening the order from the action must leave no notification posted at all, not only
            // the offer's.
            assertTrue(app.texts().toString(), shadowOf(manager).getAllNotifications().isEmpty());
            app.step("tap id:request_order");
            app.step("wait 2");
            assertTrue(app.texts().toString(), app.texts().contains("toast: Order 501 accepted"));
        } finally {
            app.stop();
        }
    }
}
