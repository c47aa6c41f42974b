/*
 * Checks that an unseen push message shown as a dialog keeps one media player playing until its
 * activity is destroyed, and that a cancelled vibration ends. Each test gets a signed-in session
 * on a freshly started stub server: setUp writes the server's URL and a session token into the app
 * preferences, and tearDown stops the server and empties the static PushMessageQueue. The sound
 * test saves a message through PushMessageInteractor, queues the newest undelivered one, and opens
 * AlertDialogManager. It then polls Robolectric's media player shadows, idling the main looper
 * each round, first for STARTED and then for END.
 */
package sound;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.os.Vibrator;

import com.priravik.driver.app.AppPreferences;
import com.priravik.driver.domain.interactor.PushMessageInteractor;
import com.priravik.driver.feature.pushmessages.dialogs.AlertDialogManager;
import com.priravik.driver.ui.pushmessages.PushMessageQueue;
import com.priravik.remote.dto.push.PushMessage;

import hy.VibrationController;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.CopyOnWriteArrayList;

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
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowVibrator;

import server.StubServer;

/**
 * A kept push not seen yet, shown as a dialog, plays the message sound through the app's notification controller
 * (app.driver.status.SoundController, built by app.di.MediaDependencies); the dialog's screen gone, the sound stops.
 */
@RunWith(RobolectricTestRunner.class)
public class AlertSoundTest {
    /**
     * Started in setUp and stopped in tearDown, so each test sees the seed's state afresh.
     */
    private StubServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start("stubs/seed.json", 0);
        app = RuntimeEnvironment.getApplication();
        // The session belongs to the seed's first driver. Its token and the server's URL go into
        // the preferences, which the app's requests read for their host and credentials. commit()
        // writes them synchronously, so they are in place before the test body runs.
        String token = server.state().openSession(server.state().drivers.get(0));
        AppPreferences.get(app).edit().putString("host", server.baseUrl()).putString("token", token).commit();
    }

    @After
    public void tearDown() {
        server.stop();
        // The queue is static: the message left unanswered here must not come first in a later test.
        while (PushMessageQueue.queue.hasNext()) {
            // Each message handed out by next() is passed to cleanup until hasNext() reports none
            // are left.
            PushMessageQueue.queue.cleanup(PushMessageQueue.queue.next());
        }
    }

    @Test
    public void anUnseenPushPlaysTheMessageSoundUntilItsScreenGoes() throws Exception {
        // The polling loop reads this list while players may be created off the test thread; a
        // copy-on-write list lets those reads run without a ConcurrentModificationException.
        List<ShadowMediaPlayer> players = new CopyOnWriteArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        // the device's decoder knows every sound: a minute long
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
        PushMessageInteractor interactor = new PushMessageInteractor(app);
        // runBlocking drives the suspend call to completion on this thread, so the message is
        // stored before it is loaded back.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) ->
                interactor.save(new PushMessage("m31", "Airport queue is open", null, "Info", null), cont));
        List<PushMessage> kept = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> interactor.loadUndelivered(cont));
        // The last undelivered message is taken as the one just saved and becomes the next entry
        // the dialog screen reads.
        PushMessageQueue.queue.add(kept.get(kept.size() - 1));

        ActivityController<AlertDialogManager> controller = Robolectric.buildActivity(AlertDialogManager.class).setup();
        // made, then started on a background thread: wait for the start
        for (int i = 0; i < 100 && (players.isEmpty() || players.get(0).getState() != ShadowMediaPlayer.State.STARTED); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Exactly one player must exist, so the sound is not started twice for one message.
        assertEquals(1, players.size());
        ShadowMediaPlayer sound = players.get(0);
        assertEquals(ShadowMediaPlayer.State.STARTED, sound.getState());

        // Takes the activity through pause, stop and destroy, as happens when its screen goes
        // away.
        controller.pause().stop().destroy();
        // stopped, then freed on a background thread: wait for the end
        for (int i = 0; i < 100 && sound.getState() != ShadowMediaPlayer.State.END; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The failure message is the state actually reached.
        assertTrue(sound.getState().toString(), sound.getState() == ShadowMediaPlayer.State.END);
    }

    @Test
    public void aCancelledVibrationStops() throws Exception {
        VibrationController vibration = new VibrationController(app);
        ShadowVibrator vibrator = shadowOf(app.getSystemService(Vibrator.class));
        // Ten seconds is far longer than the polls, so only the cancel can end the vibration
        // before the second check.
        vibration.vibrate(10, TimeUnit.SECONDS);
        // Polls up to 100 times at 20 ms, about two seconds, in case the vibration starts off this
        // thread.
        for (int i = 0; i < 100 && !vibrator.isVibrating(); i++) Thread.sleep(20);
        assertTrue(vibrator.isVibrating());
        vibration.cancelVibration();
        // Gives the cancel the same two seconds to take effect.
        for (int i = 0; i < 100 && vibrator.isVibrating(); i++) Thread.sleep(20);
        assertFalse(vibrator.isVibrating());
    }
}
