/*
 * Checks the pending intents of the assigned-order notification and the confirmation screen, each
 * after the same scripted sign-in. The intents come from the receiver's and the activity's
 * companions and are fired directly, the way a tap on a notification would fire them. The top
 * activity is then compared by its simple class name. Each test stops its app in a finally block.
 */
package notify;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;

import com.priravik.driver.feature.confirmorder.ConfirmOrderActivity;
import com.priravik.driver.feature.notifications.assigned.AssignedOrderNotificationReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import start.StartApp;

/** The assigned-order notification's actions, and the confirmation screen its full-screen intent opens. */
@RunWith(RobolectricTestRunner.class)
public class AssignedOrderNotificationTest {

    /**
     * Shared sign-in; the caller owns the returned app and must stop it, and each test passes its
     * own out path to start.
     */
    private StartApp signIn(String out) throws Exception {
        StartApp app = new StartApp();
        app.start("stubs/seed.json", out);
        app.step("wait");
        app.step("type id:etPhone 79995556677");
        app.step("tap id:btnContinue");
        app.step("wait");
        app.step("type id:ietCode 5555");
        app.step("wait 3");
        return app;
    }

    @Test
    public void declineOpensTheCancelScreenAndOpenAppTheMainScreen() throws Exception {
        StartApp app = signIn("target/notify-assigned");
        try {
            Context context = RuntimeEnvironment.getApplication();
            // Decline is sent first; the accept intent for the same order is then sent while the
            // cancel screen is still on top, and the main screen must replace it.
            AssignedOrderNotificationReceiver.companion.getDeclineIntent(context, "order_504").send();
            app.step("wait");
            assertEquals("CancelOrderActivity", app.top().get().getClass().getSimpleName());
            AssignedOrderNotificationReceiver.companion.getAcceptIntent(context, "order_504").send();
            app.step("wait");
            assertEquals("MainActivity", app.top().get().getClass().getSimpleName());
        } finally {
            app.stop();
        }
    }

    @Test
    public void confirmScreenShowsTheCurrentOrderAndClosesWhenNothingIsLeftToConfirm() throws Exception {
        StartApp app = signIn("target/notify-confirm");
        try {
            Context context = RuntimeEnvironment.getApplication();
            // Started from the application context, which has no task of its own, so Android
            // requires the new-task flag.
            context.startActivity(ConfirmOrderActivity.companion.createIntent(context).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            app.step("wait");
            ConfirmOrderActivity screen = (ConfirmOrderActivity) app.top().get();
            assertEquals("CurrentOrderFragment", screen.getSupportFragmentManager().findFragmentByTag("order_info_fragment").getClass().getSimpleName());
            // A finished sync with true as its first argument is fed straight to the screen, and
            // the screen must then be finishing.
            screen.onSyncFinished(new com.priravik.driver.common.CheckArgs(true, null, 0));
            assertEquals(true, screen.isFinishing());
        } finally {
            app.stop();
        }
    }
}
