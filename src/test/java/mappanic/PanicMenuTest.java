/*
 * Signs in, opens the menu tab and taps the alarm item, then checks that PanicView's static timer
 * flag turns on. It also checks that opening an order afterwards only shows a toast. Nothing in
 * the test turns that flag off, so finally resets the private field by reflection after stopping
 * the app.
 */
package mappanic;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.priravik.driver.presentation.panic.PanicView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Field;

import start.StartApp;

/** From the start command (stubs/steps-panic.txt): the menu's alarm arms the panic; an order then won't open. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h800dp")
public class PanicMenuTest {

    @Test
    public void theMenuAlarmArmsThePanicAndOrdersWaitForIt() throws Exception {
        StartApp app = new StartApp();
        app.start("stubs/seed.json", "target/mappanic-panic");
        try {
            for (String step : new String[] {"wait", "type id:etPhone 79995556677", "tap id:btnContinue", "wait",
                    "type id:ietCode 5555", "wait 3", "tap id:tab_menu", "wait 2"}) {
                app.step(step);
            }
            // Checked first, so that a flag left on by an earlier test can't make the tap below
            // pass.
            assertFalse(PanicView.isPanicTimerStarted());
            app.step("tap text:Alarm");
            assertTrue(PanicView.isPanicTimerStarted());
            for (String step : new String[] {"tap id:tab_groups", "wait 2", "tap text:Center", "wait 2", "tap text:Today 12:30", "wait 2"}) {
                app.step(step);
            }
            assertTrue(app.texts().toString(), app.texts().contains("toast: Not available while the alarm timer runs"));
        } finally {
            app.stop();
            // The armed panic lives as long as the process; later tests start unarmed.
            Field armed = PanicView.class.getDeclaredField("panicTimerStarted");
            armed.setAccessible(true);
            // The target is null because the field is static.
            armed.setBoolean(null, false);
        }
    }
}
