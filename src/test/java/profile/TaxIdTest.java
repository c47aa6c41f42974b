/*
 * Runs the tax id flow end to end as one scripted list of steps, from sign-in through the menu to
 * the tax id screen. It types an 11-digit number and checks that save is disabled, then types a
 * 12-digit one and saves. It then checks the app is back on the profile with a toast and that the
 * server stored the number for account 2001. The app is stopped in finally.
 */
package profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.priravik.driver.feature.driverinfo.DriverInfoActivity;
import com.priravik.driver.feature.driverinfo.changeinn.ChangeInnActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import start.StartApp;

/** From the start command (stubs/steps-taxid.txt): menu, profile, tax id; a short number can't be saved, a full one is. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TaxIdTest {

    @Test
    public void profileOpensTheTaxIdWhichSavesANumberOfTheFullLength() throws Exception {
        StartApp app = new StartApp();
        app.start("stubs/seed.json", "target/profile-inn");
        try {
            // The steps run in order, each wait as written. The last step leaves an 11-digit
            // number in the field, so save must still be disabled.
            for (String step : new String[]{"wait", "type id:etPhone 79995556677", "tap id:btnContinue", "wait",
                    "type id:ietCode 5555", "wait 3", "tap id:tab_menu", "wait 2", "tap text:Profile", "wait 2",
                    "tap text:Tax id", "wait 2", "tap id:enable_inn_container", "type id:inn_number_view 12345678901"}) {
                app.step(step);
            }
            assertTrue(app.top().get() instanceof ChangeInnActivity);
            assertFalse(app.find("id:save_inn_view").isEnabled());
            app.step("type id:inn_number_view 123456789012");
            app.step("tap id:save_inn_view");
            app.step("wait 2");
            assertTrue(app.top().get() instanceof DriverInfoActivity);
            assertTrue(app.texts().contains("toast: Tax id 123456789012 saved"));
            assertEquals("123456789012", app.server().state().accounts.get("2001").get("inn").getAsString());
        } finally {
            app.stop();
        }
    }
}
