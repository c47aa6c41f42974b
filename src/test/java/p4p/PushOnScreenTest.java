package p4p;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import start.StartApp;

/** P4.17/P4.18: a push that comes while the app is on the screen is shown over it and goes away after its ttl. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PushOnScreenTest {

    @Test
    public void pushIsShownOverTheScreenAndDismissedAfterItsTtl() throws Exception {
        StartApp app = new StartApp();
        app.start("stubs/seed.json", "target/p4p-push");
        try {
            app.step("wait");
            app.step("push messageid=m21;message=Airport queue is open;messagetype=Info;params={\"ttl\":3,\"header\":\"Dispatcher\"}");
            app.step("wait");
            assertTrue(app.texts().toString(), app.texts().contains("notification: Dispatcher / Airport queue is open"));
            app.step("wait 3");
            assertFalse(app.texts().toString(), app.texts().toString().contains("notification:"));
        } finally {
            app.stop();
        }
    }
}
