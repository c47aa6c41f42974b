package p4v;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;
import com.priravik.driver.app.AppPreferences;
import com.priravik.driver.push.MyFcmListenerService;

import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StubServer;

/** P4.17: a push asking for a delivery report that comes while the app is in the background is reported Delivered. */
@RunWith(RobolectricTestRunner.class)
public class PushDeliveryTest {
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
    public void aBackgroundPushIsReportedDelivered() throws Exception {
        Bundle data = new Bundle();
        data.putString("messageid", "m41");
        data.putString("message", "Airport queue is open");
        data.putString("messagetype", "Info");
        data.putString("params", "{\"dr\":1}");
        Robolectric.buildService(MyFcmListenerService.class).create().get().onMessageReceived(new RemoteMessage(data));
        String status = null;
        for (int i = 0; i < 100 && status == null; i++) {
            Thread.sleep(50);
            shadowOf(android.os.Looper.getMainLooper()).idle();
            for (JsonObject m : server.state().messages) {
                if (m.has("messageId") && "m41".equals(m.get("messageId").getAsString())) status = m.get("status").getAsString();
            }
        }
        assertEquals("Delivered", status);
    }
}
