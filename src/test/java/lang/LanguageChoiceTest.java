package lang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.priravik.driver.app.AppPreferences;
import com.priravik.driver.ui.activities.PreferencesActivity;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import start.StartApp;

/**
 * Choose the app language as stubs/steps-language.txt does: the settings' language item lists the server's
 * languages; the one confirmed is kept, becomes the app's language and closes the settings.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h800dp")
public class LanguageChoiceTest {
    private final Locale before = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(before);
    }

    @Test
    public void confirmedLanguageBecomesTheAppsLanguage() throws Exception {
        StartApp app = new StartApp();
        app.start("stubs/seed.json", "target/lang-choice");
        try {
            for (String line : Files.readAllLines(Paths.get("stubs/steps-language.txt"))) {
                if (line.trim().equals("tap text:OK")) {
                    // The list offered the server's languages, and the choice waits for the driver's confirmation.
                    assertTrue(app.texts().toString(), app.texts().contains("Apply the selected language?"));
                    assertEquals("en", Locale.getDefault().getLanguage());
                }
                app.step(line);
            }
            assertEquals("de", Locale.getDefault().getLanguage());
            assertEquals("Deutsch", AppPreferences.get(RuntimeEnvironment.getApplication()).getString("language", null));
            assertFalse(app.top().get() instanceof PreferencesActivity);
        } finally {
            app.stop();
        }
    }
}
