package notif;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;

import com.quararo.notifications.NotificationsActivity;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import start.StartApp;

/** A push that came while the app was in the background is kept, and the notifications screen lists it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StoredNotificationsTest {

    @Test
    public void keptPushIsListed() throws Exception {
        StartApp app = new StartApp();
        app.start("stubs/seed.json", "target/notif-list");
        try {
            app.step("wait");
            Application application = RuntimeEnvironment.getApplication();
            // no app process in the foreground: the push is kept
            shadowOf((ActivityManager) application.getSystemService(Context.ACTIVITY_SERVICE))
                    .setProcesses(Collections.<ActivityManager.RunningAppProcessInfo>emptyList());
            app.step("push messageid=m31;message=Airport queue is open;messagetype=Info;params={\"header\":\"Dispatcher\"}");
            app.step("wait");
            // the screen opens through its own pending intent, as a tap on a notification would
            NotificationsActivity.Companion.createPendingIntent(application, 31, false, null, null).send();
            app.step("wait");
            assertEquals(NotificationsActivity.class, app.top().get().getClass());
            assertTrue(app.texts().toString(), app.texts().contains("Airport queue is open"));
            assertTrue(app.texts().toString(), app.texts().contains("Dispatcher"));
        } finally {
            app.stop();
        }
    }
}
