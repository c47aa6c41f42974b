/*
 * Checks two things about the sound settings screen. First, a ticked checkbox setting is still
 * ticked when SoundPreferencesActivity is opened again, and is stored in the app preferences.
 * Second, confirming the restore-defaults toolbar action shows a toast and closes the screen. It
 * also removes the stored message sound from both the preferences and AppSoundSettings' static
 * field. setUp stores a token and a message sound URI, then loads them into AppSoundSettings, so
 * the restore test has a chosen sound to drop.
 */
package sound;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.priravik.R;
import com.priravik.driver.app.AppPreferences;
import com.priravik.driver.common.AppSoundSettings;
import com.priravik.driver.ui.activities.SoundPreferencesActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Sound settings are kept in the app's preferences; restoring the defaults drops the chosen sounds. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@SuppressWarnings("deprecation")
public class SoundSettingsTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The message sound is stored here so restoring the defaults has something to remove.
        AppPreferences.get(app).edit().putString("token", "tok-1001").putString("sound_message", "content://media/internal/audio/media/7").commit();
        // load copies the stored values into AppSoundSettings' static fields; without it
        // messageSound would not reflect this setup.
        AppSoundSettings.load(AppPreferences.get(app));
    }

    @Test
    public void aTickedSoundSettingLastsAfterARestart() {
        SoundPreferencesActivity screen = Robolectric.setupActivity(SoundPreferencesActivity.class);
        shadowOf(Looper.getMainLooper()).idle(); // the fragment binds its list in a posted message
        ListView list = screen.findViewById(android.R.id.list);
        list.performItemClick(null, 0, 0); // "Sound when the app closes"
        shadowOf(Looper.getMainLooper()).idle();
        // Only the preferences carry the ticked value from this screen to the next one.
        screen.finish();

        SoundPreferencesActivity again = Robolectric.setupActivity(SoundPreferencesActivity.class);
        // Both the preference's checkbox and the raw stored boolean are checked. The default false
        // means the second assertion holds only if true was written.
        assertTrue(((CheckBoxPreference) again.findPreference("cAudioExitRing")).isChecked());
        assertTrue(AppPreferences.get(app).getBoolean("cAudioExitRing", false));
    }

    @Test
    public void restoringTheDefaultsDropsTheChosenSounds() {
        SoundPreferencesActivity screen = Robolectric.setupActivity(SoundPreferencesActivity.class);
        Toolbar toolbar = screen.findViewById(R.id.toolbar);
        // Fires the menu item as a tap on it would, which opens the confirmation dialog.
        toolbar.getMenu().performIdentifierAction(R.id.action_restore, 0);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the posted work after the click run: the toast, the finish and the preference
        // writes.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Restored", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
        assertFalse(AppPreferences.get(app).contains("sound_message"));
        // The static field must be cleared too, not just the stored key.
        assertEquals(null, AppSoundSettings.messageSound);
    }
}
