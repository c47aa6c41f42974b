/*
 * Drives the whole app through StartApp with a scripted sign-in (phone, then code), then taps the
 * menu tab and the About item and checks the texts collected from the screen. stop sits in
 * finally, so it runs even when a step or an assertion fails.
 */
package menu;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import start.StartApp;

/** The menu's About item shows the app's version, its store page with the build, and the privacy policy. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h800dp")
public class AboutAppTest {

    @Test
    public void theAboutItemShowsTheVersionAndThePolicy() throws Exception {
        StartApp app = new StartApp();
        app.start("stubs/seed.json", "target/menu-about");
        try {
            // Each string is one StartApp command. Wait steps sit between the actions that load
            // from the stub server.
            for (String step : new String[] {"wait", "type id:etPhone 79995556677", "tap id:btnContinue", "wait",
                    "type id:ietCode 5555", "wait 3", "tap id:tab_menu", "wait 2", "tap text:About the app", "wait"}) {
                app.step(step);
            }
            List<String> texts = app.texts();
            // The version text starts with U+202A, the left-to-right embedding mark, so the exact
            // match must include it.
            assertTrue(texts.toString(), texts.contains("\u202a3.27.3.1 (4901)"));
            assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.contains("Build: alterFa release")));
            assertTrue(texts.toString(), texts.contains("Using the app you accept its privacy policy"));
        } finally {
            app.stop();
        }
    }
}
