package sound;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.media.MediaPlayer;

import com.google.gson.JsonObject;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import com.priravik.driver.ui.activities.CompleteOrderActivity;

import server.VoiceRoutes;
import start.StartApp;

/**
 * When the completion screen leaves for the next order it hands the voice prompt the server named for the
 * order's price (GetOrderPrice's SoundPath) to AudioPlayerService: the first time the prompt is fetched from its URL
 * into the cache; the next order's completion (Arrived, Start the drive, Complete) with the same prompt plays the
 * cached file.
 */
@RunWith(RobolectricTestRunner.class)
public class VoicePromptTest {

    @Test
    public void thePromptIsFetchedOnceThenPlayedFromTheCache() throws Exception {
        List<ShadowMediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        StartApp app = new StartApp();
        app.start("stubs/seed.json", "target/sound-voice");
        try {
            String url = app.server().baseUrl() + "voice/order-completed.mp3";
            JsonObject first = order(app, 501);
            first.addProperty("driverId", 2001);
            first.addProperty("status", "DRIVE");
            first.addProperty("completeVoiceUrl", url);
            JsonObject next = order(app, 504);
            next.addProperty("completeVoiceUrl", url);
            for (String step : new String[] {"wait", "type id:etPhone 79995556677", "tap id:btnContinue", "wait",
                    "type id:ietCode 5555", "wait 3", "tap id:tab_info", "wait", "tap text:Complete", "wait 2",
                    "type id:Price 300", "tap id:Complete", "wait 2"}) {
                app.step(step);
            }
            assertFalse(app.top().get() instanceof CompleteOrderActivity);
            File[] cached = RuntimeEnvironment.getApplication().getCacheDir().listFiles((dir, name) -> name.endsWith(".mp3"));
            assertEquals(1, cached.length);
            assertArrayEquals(VoiceRoutes.prompt("order-completed.mp3"), Files.readAllBytes(cached[0].toPath()));

            // the device's decoder knows the prompt: a minute long
            DataSource prompt = DataSource.toDataSource(cached[0].getAbsolutePath());
            ShadowMediaPlayer.addMediaInfo(prompt, new ShadowMediaPlayer.MediaInfo(60_000, 0));
            for (String step : new String[] {"tap text:Arrived", "wait 2", "tap text:Start the drive", "wait 2",
                    "tap text:Complete", "wait 2",
                    "type id:Price 700", "tap id:Complete", "wait 3"}) {
                app.step(step);
            }
            ShadowMediaPlayer playing = null;
            // the prompt starts a second after it is prepared: give a slow machine more time
            for (int i = 0; i < 5 && (playing == null || playing.getState() != ShadowMediaPlayer.State.STARTED); i++) {
                if (i > 0) app.step("wait");
                playing = players.stream().filter(p -> prompt.equals(p.getDataSource())).findFirst().orElse(null);
            }
            assertNotNull(playing);
            assertEquals(ShadowMediaPlayer.State.STARTED, playing.getState());
        } finally {
            app.stop();
        }
    }

    private static JsonObject order(StartApp app, int id) {
        return app.server().state().orders.stream().filter(o -> o.get("id").getAsInt() == id).findFirst().get();
    }
}
