/*
 * Checks that AppSoundSettings.audioStream() returns the stream for the type stored under
 * "audio_stream_type", and falls back to STREAM_RING when no type is stored or the value is
 * "Music". load is called again after every write because audioStream() answers from what load
 * last read.
 */
package sound;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.SharedPreferences;
import android.media.AudioManager;

import com.priravik.driver.app.AppPreferences;
import com.priravik.driver.common.AppSoundSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The sounds' stream follows the sound settings' type; without one (or an unknown one) the ringtone's. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SoundStreamTest {
    @Test
    public void streamFollowsTheSavedTypeElseTheRingtones() {
        // Nothing has been written to these preferences, so the first load sees no stream type.
        SharedPreferences prefs = AppPreferences.get(RuntimeEnvironment.getApplication());
        AppSoundSettings.load(prefs);
        assertEquals(AudioManager.STREAM_RING, AppSoundSettings.audioStream());
        prefs.edit().putString("audio_stream_type", "alarm").commit();
        AppSoundSettings.load(prefs);
        assertEquals(AudioManager.STREAM_ALARM, AppSoundSettings.audioStream());
        // "Music" is expected to map to the ringtone stream, like a missing type.
        prefs.edit().putString("audio_stream_type", "Music").commit();
        AppSoundSettings.load(prefs);
        assertEquals(AudioManager.STREAM_RING, AppSoundSettings.audioStream());
    }
}
