/*
 * Signs in through StartApp, opens Surveys from the menu tab and checks the texts of
 * AdmSurveysActivity. It then goes back and opens Announcements, and checks that
 * AnnouncementsFlowActivity lists East city. The app is stopped in finally.
 */
package menu;

import static org.junit.Assert.assertTrue;

import com.priravik.driver.feature.announcements.AnnouncementsFlowActivity;
import com.priravik.driver.ui.activities.AdmSurveysActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import start.StartApp;

/** The menu's deep links open the driver's surveys and the organizations' announcements. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h800dp")
public class SurveysTest {

    @Test
    public void theMenuOpensTheSurveysAndTheAnnouncements() throws Exception {
        StartApp app = new StartApp();
        app.start("stubs/seed.json", "target/menu-surveys");
        try {
            for (String step : new String[] {"wait", "type id:etPhone 79995556677", "tap id:btnContinue", "wait",
                    "type id:ietCode 5555", "wait 3", "tap id:tab_menu", "wait 2", "tap text:Surveys", "wait 2"}) {
                app.step(step);
            }
            assertTrue(app.top().get() instanceof AdmSurveysActivity);
            List<String> texts = app.texts();
            // The screen must show both the Surveys title and the seeded survey's question.
            assertTrue(texts.toString(), texts.contains("Surveys"));
            assertTrue(texts.toString(), texts.contains("How is the app?"));
            // Back returns to the menu, so the next tap can find the Announcements entry.
            app.step("back");
            app.step("tap text:Announcements");
            app.step("wait 2");
            assertTrue(app.top().get() instanceof AnnouncementsFlowActivity);
            assertTrue(app.texts().toString(), app.texts().contains("East city"));
        } finally {
            app.stop();
        }
    }
}
