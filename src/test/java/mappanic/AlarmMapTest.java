/*
 * Opens MapActivity through its static launchers over a signed-in app and checks what each case
 * shows and where the driver ends up. The panic launcher is given two alarm ids from the seed. For
 * the alarm that is still on, AppState's alarm flag stays set until back is pressed. For the alarm
 * that is over, a toast is shown and the main activity returns. The location launcher is called
 * twice with the same driver message, first with the debug location flag off and then on. That
 * flag is cleared in finally.
 */
package mappanic;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.priravik.driver.common.AppSoundSettings;
import com.priravik.driver.common.AppState;
import com.priravik.driver.feature.map.MapActivity;
import com.priravik.driver.responses.DriverMessage;
import com.priravik.driver.ui.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import start.StartApp;

/** The alarm's map (MapActivity in panic mode, as its launcher opens it) over the signed-in app. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h800dp")
public class AlarmMapTest {

    /**
     * Phone sign-in shared by all three tests; the last wait lets the main screen load before a
     * launcher is called with it as the context.
     */
    private static final String[] SIGN_IN = {"wait", "type id:etPhone 79995556677", "tap id:btnContinue", "wait",
            "type id:ietCode 5555", "wait 3"};

    /** An alarm that is on: its text under the map, the session's alarm active until the screen is left. */
    @Test
    public void anAlarmThatIsOnIsShownUntilTheScreenIsLeft() throws Exception {
        StartApp app = new StartApp();
        app.start("stubs/seed.json", "target/mappanic-map");
        try {
            for (String step : SIGN_IN) app.step(step);
            // The top activity is the launching context, so the map opens over the main screen.
            MapActivity.openPanic(app.top().get(), "al-1");
            app.step("wait 2");
            assertTrue(app.top().get() instanceof MapActivity);
            assertTrue(app.texts().toString(), app.texts().containsAll(java.util.List.of("Alarm", "Driver 502 pressed the alarm")));
            // The alarm flag is set while the map shows an alarm that is still on.
            assertTrue(AppState.isAlarmActive());
            app.step("back");
            app.step("wait");
            // The flag clears once the screen is left, even though nothing here ends the alarm.
            assertFalse(AppState.isAlarmActive());
        } finally {
            app.stop();
        }
    }

    /** An alarm that is over: the driver is told so and taken home. */
    @Test
    public void anAlarmThatIsOverGoesHome() throws Exception {
        StartApp app = new StartApp();
        app.start("stubs/seed.json", "target/mappanic-over");
        try {
            for (String step : SIGN_IN) app.step(step);
            MapActivity.openPanic(app.top().get(), "al-2");
            app.step("wait 2");
            // App texts include toasts with a "toast: " prefix, so a toast is checked like text on
            // the screen.
            assertTrue(app.texts().toString(), app.texts().contains("toast: The alarm is over"));
            assertTrue(app.top().get() instanceof MainActivity);
            assertFalse(AppState.isAlarmActive());
        } finally {
            app.stop();
        }
    }

    /** A driver's place opens only with the location setting on, titled with the driver's callsign. */
    @Test
    public void aDriversPlaceNeedsTheLocationSetting() throws Exception {
        StartApp app = new StartApp();
        app.start("stubs/seed.json", "target/mappanic-location");
        // Built by hand with only the callsign and a position set; the title checked below comes
        // from the callsign.
        DriverMessage msg = new DriverMessage();
        msg.callsign = "502";
        msg.latitude = "55.77";
        msg.longitude = "37.63";
        try {
            for (String step : SIGN_IN) app.step(step);
            MapActivity.openLocation(app.top().get(), msg);
            app.step("wait");
            // With the flag off, the launcher leaves the main screen on top.
            assertTrue(app.top().get() instanceof MainActivity);
            // Only the static flag is switched on here; the same message then opens the map.
            AppSoundSettings.debugLocationEnabled = true;
            MapActivity.openLocation(app.top().get(), msg);
            app.step("wait");
            assertTrue(app.top().get() instanceof MapActivity);
            assertTrue(app.texts().toString(), app.texts().contains("Where 502 is"));
        } finally {
            // Cleared before the app stops, so other tests in the process see the flag off.
            AppSoundSettings.debugLocationEnabled = false;
            app.stop();
        }
    }
}
