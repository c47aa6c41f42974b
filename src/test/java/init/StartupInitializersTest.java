package init;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.WindowManager;

import com.priravik.driver.common.AppSoundSettings;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.user.UserComponents;
import start.StartApp;

/** The androidx.startup initializers of the manifest, as the start command runs them. */
@RunWith(RobolectricTestRunner.class)
public class StartupInitializersTest {
    private final StartApp app = new StartApp();

    @Before
    public void signIn() throws Exception {
        app.start("stubs/seed.json", "target/init-start");
        app.step("wait");
        app.step("type id:etPhone 79995556677");
        app.step("tap id:btnContinue");
        app.step("wait");
        app.step("type id:ietCode 5555");
        app.step("wait 3");
    }

    @After
    public void stop() {
        app.stop();
    }

    private boolean keepsScreenOn() {
        Activity shown = app.top().get();
        return (shown.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0;
    }

    /** KeepScreenOnInitializer keeps the screen on over each screen while the setting is on (its default). */
    @Test
    public void mainScreenKeepsTheScreenOn() {
        assertEquals("MainActivity", app.top().get().getClass().getSimpleName());
        assertTrue(keepsScreenOn());
    }

    /** The setting turned off lets the screen go dark the next time a screen comes to the front. */
    @Test
    public void settingOffLetsTheScreenGoDark() {
        AppSoundSettings.keepScreenOn = false;
        try {
            app.top().pause().resume();
            assertTrue(!keepsScreenOn());
        } finally {
            AppSoundSettings.keepScreenOn = true;
        }
    }

    /** ShowMessageInitializer shows a message for the driver over the open screen. */
    @Test
    public void messageShowsOverTheScreen() throws Exception {
        UserComponents.get(RuntimeEnvironment.getApplication()).messageStreams().post("The shift ends at 22:00");
        app.step("wait");
        assertTrue(app.texts().toString(), app.texts().contains("The shift ends at 22:00"));
    }
}
