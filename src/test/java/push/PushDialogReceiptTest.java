/*
 * Checks that a stored push's receipt is sent only after its dialog is answered. The test saves a
 * push through PushMessageInteractor, reads the undelivered ones back, and puts the last one on
 * the static PushMessageQueue. AlertDialogManager shows the dialog from that queue. While the
 * dialog is open the stub server must have no status for m9. Then the positive button is pressed
 * and the test polls until the activity finishes. status searches the server's message log by id.
 */
package push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonObject;
import com.priravik.driver.app.AppPreferences;
import com.priravik.driver.domain.interactor.PushMessageInteractor;
import com.priravik.driver.feature.pushmessages.dialogs.AlertDialogManager;
import com.priravik.driver.ui.pushmessages.PushMessageQueue;
import com.priravik.remote.dto.push.PushMessage;

import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import server.StubServer;

/** A kept push shown as a dialog; its receipt goes to the server only once the driver has answered it. */
@RunWith(RobolectricTestRunner.class)
public class PushDialogReceiptTest {
    private StubServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start("stubs/seed.json", 0);
        app = RuntimeEnvironment.getApplication();
        String token = server.state().openSession(server.state().drivers.get(0));
        AppPreferences.get(app).edit().putString("host", server.baseUrl()).putString("token", token).commit();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void receiptConfirmedAfterDialogAnswered() throws Exception {
        PushMessageInteractor interactor = new PushMessageInteractor(app);
        // runBlocking turns the suspend call into a blocking one from Java. The lambda passes the
        // continuation on as the suspend function's last argument.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) ->
                interactor.save(new PushMessage("m9", "Airport queue is open", null, "Info", null), cont));
        List<PushMessage> kept = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> interactor.loadUndelivered(cont));
        // The message is read back from storage instead of reusing the built one, so the queued
        // message is the one the interactor kept.
        PushMessage message = kept.get(kept.size() - 1);
        // The queue is static and shared. The final assert that it has no next message shows the
        // dialog took this one off.
        PushMessageQueue.queue.add(message);

        ActivityController<AlertDialogManager> controller = Robolectric.buildActivity(AlertDialogManager.class).setup();
        // Idling runs the activity's posted work, so the dialog is showing before it is fetched.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNull("no receipt while the dialog is open", status("m9"));

        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Pressing the button must finish the activity. The loop allows up to 100 tries of 50 ms.
        for (int i = 0; i < 100 && !controller.get().isFinishing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(controller.get().isFinishing());
        assertEquals("Delivered", status("m9"));
        assertFalse(PushMessageQueue.queue.hasNext());
    }

    private String status(String messageId) {
        for (JsonObject m : server.state().messages) {
            // Returns the status of the first logged entry with that id, or null if the server has
            // logged none.
            if (messageId.equals(m.get("messageId").getAsString())) return m.get("status").getAsString();
        }
        return null;
    }
}
