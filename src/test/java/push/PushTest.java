/*
 * Each test starts a StubServer seeded from stubs/seed.json, opens a session for the first seeded
 * driver and commits the server's base URL and token into AppPreferences. It then drives
 * MyFcmListenerService directly with hand-built RemoteMessage bundles. The foreground test polls
 * the main looper for a broadcast with the package-scoped fcm_message action and reads its
 * parcelable push extra. The ADD_HOST test polls the app_preferences store until the hosts value
 * appears. tearDown stops the server after each test.
 */
package push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;
import com.priravik.driver.app.AppPreferences;
import com.priravik.driver.push.MyFcmListenerService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StubServer;

/** A push reaches the app's FCM service: on screen it is broadcast to the app; ADD_HOST only passes hosts. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    private StubServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start("stubs/seed.json", 0);
        app = RuntimeEnvironment.getApplication();
        String token = server.state().openSession(server.state().drivers.get(0));
        // commit() writes synchronously, so the host and token are stored before any test pushes a
        // message.
        AppPreferences.get(app).edit().putString("host", server.baseUrl()).putString("token", token).commit();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Builds the bundle that RemoteMessage wraps, with params as a JSON string; a null message is
     * put as a null entry. Each call creates a fresh service through Robolectric and calls
     * onMessageReceived on it from the test thread.
     */
    private void push(String type, String message, String params) {
        Bundle data = new Bundle();
        data.putString("messageid", "m1");
        data.putString("message", message);
        data.putString("messagetype", type);
        data.putString("params", params);
        Robolectric.buildService(MyFcmListenerService.class).create().get().onMessageReceived(new RemoteMessage(data));
    }

    private NotificationManager notifications() {
        return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    public void pushInForegroundIsBroadcast() throws Exception {
        push("Info", "Road closed on Main st", "{\"deliveryReport\":1}");
        android.content.Intent sent = null;
        // Polls up to 100 times with 50 ms pauses, about five seconds, and idles the main looper
        // each round so posted work runs; the last matching broadcast wins. If none arrives, sent
        // stays null and the cast below fails with a NullPointerException.
        for (int i = 0; i < 100 && sent == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            for (android.content.Intent intent : shadowOf(app).getBroadcastIntents()) {
                if ((app.getPackageName() + ".push.fcm_message").equals(intent.getAction())) sent = intent;
            }
        }
        assertEquals("Road closed on Main st",
                ((com.priravik.remote.dto.push.PushMessage) sent.getParcelableExtra("push")).getMessage());
    }

    @Test
    public void addHostPushOnlyPassesHosts() throws Exception {
        push("ADD_HOST", "hosts", "{\"hosts\":[\"https://east.driver.example/\"]}");
        // The host list (app.hosts.HostListUpdater) keeps them in the core preferences.
        android.content.SharedPreferences hosts = app.getSharedPreferences("app_preferences", android.content.Context.MODE_PRIVATE);
        // Waits up to about five seconds (100 × 50 ms) for the hosts key to appear; this loop
        // sleeps but never idles the main looper.
        for (int i = 0; i < 100 && hosts.getString("hosts", null) == null; i++) Thread.sleep(50);
        assertTrue(hosts.getString("hosts", "").contains("https://east.driver.example/"));

        // A service push usually has no text: its hosts are passed all the same.
        push("ADD_HOST", null, "{\"hosts\":[\"https://west.driver.example/\"]}");
        // The first host is already stored, so this waits for "west" to appear rather than for the
        // key to exist.
        for (int i = 0; i < 100 && !hosts.getString("hosts", "").contains("west"); i++) Thread.sleep(50);
        assertTrue(hosts.getString("hosts", "").contains("https://west.driver.example/"));
    }
}
