/*
 * Drives the whole app through scripted steps from seed data to the car list, then checks both the
 * screen and the stub server's stored account after a car is chosen or removed. openCars is the
 * shared entry point: it starts the app with the seed file and an output folder, goes through
 * Profile.open, and asserts that both seeded cars are listed before handing the running app to a
 * test. Each test stops the app in finally, so a failed assert still releases it.
 */
package profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.priravik.driver.feature.driverinfo.DriverInfoActivity;
import com.priravik.driver.feature.driverinfo.changecar.ChangeCarActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import start.StartApp;

/** The profile's car row lists the driver's cars; the one chosen and saved is the one worked on, a removed one goes. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChangeCarTest {

    /**
     * Each test passes its own output folder. The two car asserts also matter for the removal
     * test, since they show the removed car was there first.
     */
    private StartApp openCars(String out) throws Exception {
        StartApp app = new StartApp();
        app.start("stubs/seed.json", out);
        Profile.open(app);
        app.step("tap text:Car");
        app.step("wait 2");
        assertTrue(app.top().get() instanceof ChangeCarActivity);
        assertTrue(app.texts().contains("Skoda Octavia A123BC"));
        assertTrue(app.texts().contains("Kia Rio K456MN"));
        return app;
    }

    @Test
    public void theSavedCarIsTheOneWorkedOn() throws Exception {
        StartApp app = openCars("target/profile-car");
        try {
            app.step("tap text:Kia Rio K456MN");
            app.step("tap id:bSaveSelectedCar");
            app.step("wait 2");
            assertTrue(app.top().get() instanceof DriverInfoActivity);
            assertTrue(app.texts().contains("toast: You work on Kia Rio K456MN"));
            assertTrue(app.texts().contains("Kia Rio K456MN"));
            // Account 2001 is the driver Profile.open signs in. Its stored selectedCar must read
            // 72 after saving, which shows the choice reached the server and not only the screen.
            assertEquals("72", app.server().state().accounts.get("2001").get("selectedCar").getAsString());
        } finally {
            app.stop();
        }
    }

    @Test
    public void aConfirmedRemovalTakesTheCarAway() throws Exception {
        StartApp app = openCars("target/profile-car-remove");
        try {
            // the row's remove button
            app.find("text:Kia Rio K456MN").findViewById(com.priravik.R.id.delete).performClick();
            // The confirm dialog must be up before its Yes button can be tapped.
            app.step("wait");
            app.step("tap text:Yes");
            app.step("wait 2");
            assertTrue(app.top().get() instanceof ChangeCarActivity);
            assertTrue(app.texts().contains("toast: Kia Rio K456MN removed"));
            assertFalse(app.texts().contains("Kia Rio K456MN"));
            // One of the two seeded cars is left on the server, so exactly one was removed.
            assertEquals(1, app.server().state().accounts.get("2001").getAsJsonArray("cars").size());
        } finally {
            app.stop();
        }
    }
}
