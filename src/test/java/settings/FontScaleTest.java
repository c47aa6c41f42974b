/*
 * Starts Koin on a plain Application, builds FontScaleActivity with Robolectric, moves the seek
 * bar one step right with a D-pad key event and saves. A second instance is then built to check
 * the stored step and label. The first instance must be saved and finishing before the second is
 * built, since the second only shows what the first stored.
 */
package settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.KeyEvent;
import android.widget.SeekBar;
import android.widget.TextView;

import com.priravik.R;
import com.priravik.driver.di.KoinSetup;
import com.priravik.driver.feature.appsetting.FontScaleActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The font size chosen on the seek bar is saved and comes back when the screen opens again. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FontScaleTest {

    @Test
    public void theSavedFontScaleIsShownAgainLater() {
        KoinSetup.start((Application) RuntimeEnvironment.getApplication());
        FontScaleActivity screen = Robolectric.setupActivity(FontScaleActivity.class);
        SeekBar bar = screen.findViewById(R.id.sbFontScale);
        // Progress 1 shows Normal and 2 shows Large; one DPAD_RIGHT press moves the bar by one
        // step, from 1 to 2.
        assertEquals(1, bar.getProgress());
        assertEquals("Normal", description(screen));

        // A key event moves the bar as a user would: listeners are told the change came from the
        // user, which setProgress would not do.
        bar.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        assertEquals("Large", description(screen));
        screen.findViewById(R.id.bSaveFontScale).performClick();
        assertTrue(screen.isFinishing());

        FontScaleActivity again = Robolectric.setupActivity(FontScaleActivity.class);
        assertEquals(2, ((SeekBar) again.findViewById(R.id.sbFontScale)).getProgress());
        assertEquals("Large", description(again));
    }

    private static String description(FontScaleActivity screen) {
        return ((TextView) screen.findViewById(R.id.tvFontScaleDescription)).getText().toString();
    }
}
