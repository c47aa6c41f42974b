/*
 * Feeds a push straight into the FCM listener service while no app process is in the foreground.
 * It then follows the push to the notification manager, the stub server's message log and the
 * cancel receiver. setUp starts the stub server, opens a session for the first seeded driver,
 * stores host and token, and empties the running process list. The test polls, sleeping and idling
 * the main looper each time, because the service finishes its work asynchronously. Dismissal is
 * checked through the image loader's memory cache, which must be empty once the cancel receiver
 * has run.
 */
package push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Looper;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;
import com.priravik.driver.app.AppPreferences;
import com.priravik.driver.push.CancelNotificationReceiver;
import com.priravik.driver.push.MyFcmListenerService;

import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import application.AppComponentLookupKt;
import coil.memory.MemoryCache;
import server.StubServer;

/** A push in the background is reported Delivered when it asks for that and shown as a notification; dismissing it runs the cancel receiver. */
@RunWith(RobolectricTestRunner.class)
public class PushCancelTest {
    private StubServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start("stubs/seed.json", 0);
        app = RuntimeEnvironment.getApplication();
        String token = server.state().openSession(server.state().drivers.get(0));
        AppPreferences.get(app).edit().putString("host", server.baseUrl()).putString("token", token).commit();
        // no app process in the foreground
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                .setProcesses(Collections.<ActivityManager.RunningAppProcessInfo>emptyList());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void dismissedPushRunsCancelReceiver() throws Exception {
        // The push is built from a plain Bundle of string data, the form a RemoteMessage carries.
        // Its params value is a JSON string.
        Bundle data = new Bundle();
        data.putString("messageid", "m7");
        data.putString("message", "Airport queue is open");
        data.putString("messagetype", "Info");
        data.putString("params", "{\"dr\":1}");
        Robolectric.buildService(MyFcmListenerService.class).create().get().onMessageReceived(new RemoteMessage(data));
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        // Waits up to 100 tries of 50 ms (about 5 seconds) for a notification. If none appears,
        // shown.get(0) below throws.
        for (int i = 0; i < 100 && shown.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            shown = shadowOf(manager).getAllNotifications();
        }
        Notification notification = shown.get(0);
        assertEquals("Airport queue is open", shadowOf(notification).getContentText().toString());
        String status = null;
        // Searches the server's message log for messageId m7 until its status appears. The has
        // check skips entries without an id, and a null status keeps the loop going.
        for (int i = 0; i < 100 && status == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            for (JsonObject m : server.state().messages) {
                if (m.has("messageId") && "m7".equals(m.get("messageId").getAsString())) status = m.get("status").getAsString();
            }
        }
        assertEquals("Delivered", status);
        // A dismissed notification sends its deleteIntent, and that intent must target
        // CancelNotificationReceiver.
        assertEquals(CancelNotificationReceiver.class.getName(),
                shadowOf(notification.deleteIntent).getSavedIntent().getComponent().getClassName());

        // A 4 by 4 bitmap is put in the image loader's memory cache, so the cache emptying shows
        // that the receiver ran.
        MemoryCache images = AppComponentLookupKt.appComponent(app).getImageLoader().getMemoryCache();
        images.set(new MemoryCache.Key("header", Collections.<String, String>emptyMap()), new MemoryCache.Value(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888), Collections.<String, Object>emptyMap()));
        assertTrue(images.getSize() > 0);
        // the driver swipes the notification away
        manager.cancelAll();
        // cancelAll only removes the notification from the manager, so the deleteIntent is sent by
        // hand, as the system would on a swipe.
        notification.deleteIntent.send();
        // Waits up to about 5 seconds for the cache to empty, idling first so the broadcast is
        // delivered.
        for (int i = 0; i < 100 && images.getSize() > 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());
        assertEquals(0, images.getSize());
    }
}
