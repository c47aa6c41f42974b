/*
 * Signs in through StartApp and opens East city from the menu's organizations, then checks its
 * screen. It then taps a car, accepts the confirmation and checks both the server's state and the
 * reloaded screen. Each step is one StartApp command, and the app is stopped in finally.
 */
package menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.priravik.driver.feature.organization.OrganizationActivity;
import com.google.gson.JsonPrimitive;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import start.StartApp;

/**
 * The menu's organizations open one organization (GetOrganization) with the driver's cars (GetDriverCars); a
 * free car joins it once the driver confirms (JoinOrganization) and the organization is shown again.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OrganizationTest {

    @Test
    public void aConfirmedFreeCarJoinsTheOrganization() throws Exception {
        StartApp app = new StartApp();
        app.start("stubs/seed.json", "target/menu-organization");
        try {
            for (String step : new String[] {"wait", "type id:etPhone 79995556677", "tap id:btnContinue", "wait",
                    "type id:ietCode 5555", "wait 3", "tap id:tab_menu", "wait 2", "tap text:Organizations", "wait 2",
                    "tap text:East city", "wait 2"}) {
                app.step(step);
            }
            assertTrue(app.top().get() instanceof OrganizationActivity);
            assertTrue(app.texts().toString(), app.texts().contains("Kia Rio K456MN"));
            assertTrue(app.texts().toString(), app.texts().contains("102001"));
            app.step("tap text:Kia Rio K456MN");
            // Tapping the car only asks for confirmation; nothing is sent until ACCEPT is tapped.
            assertTrue(app.texts().toString(), app.texts().contains("Join Kia Rio K456MN to East city?"));
            app.step("tap text:ACCEPT");
            app.step("wait 2");
            // The join is stored as car id 72 in account 2001's joined array. It is stored as a
            // JSON string, and contains uses equals, so a numeric 72 would not match.
            assertTrue(app.server().state().accounts.get("2001").getAsJsonArray("joined").contains(new JsonPrimitive("72")));
            assertTrue(app.texts().toString(), app.texts().contains("toast: Joined the organization"));
            // Collections.frequency counts exact matches, so "Works here" must appear exactly
            // twice after the organization is shown again.
            assertEquals(app.texts().toString(), 2, java.util.Collections.frequency(app.texts(), "Works here"));
        } finally {
            app.stop();
        }
    }
}
