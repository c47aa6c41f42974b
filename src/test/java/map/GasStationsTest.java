package map;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.location.Location;

import com.google.gson.JsonObject;
import com.priravik.driver.feature.gasstations.GasStationsActivity;
import com.priravik.driver.ui.activities.MainActivity;
import com.priravik.location.LocationTracker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import start.StartApp;

/** From the start command (stubs/steps-gas.txt): the menu's gas stations map and refuel in progress. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GasStationsTest {

    private static final String[] SIGN_IN = {"wait", "type id:etPhone 79995556677", "tap id:btnContinue", "wait",
            "type id:ietCode 5555", "wait 3", "tap id:tab_menu", "wait 2"};

    /**
     * No position yet: none here; at the driver's position the stations near it, a fuel filter keeps those that have it;
     * a station's refuel needs a sum, is confirmed, and may be called off.
     */
    @Test
    public void stationsAroundTheDriverAndTheFuelFilter() throws Exception {
        StartApp app = new StartApp();
        app.start("stubs/seed.json", "target/map-stations");
        try {
            for (String step : SIGN_IN) app.step(step);
            app.step("tap text:Gas stations");
            app.step("wait 2");
            assertTrue(app.top().get() instanceof GasStationsActivity);
            assertTrue(app.texts().contains("No gas stations here"));
            app.step("back");
            Location fix = new Location("gps");
            fix.setLatitude(55.75);
            fix.setLongitude(37.61);
            fix.setTime(System.currentTimeMillis());
            LocationTracker.getInstance().onLocationChanged(fix);
            app.step("tap text:Gas stations");
            app.step("wait 2");
            assertTrue(app.texts().containsAll(java.util.List.of("North fuel", "Diesel point")));
            app.step("tap text:Diesel");
            app.step("wait");
            assertTrue(app.texts().contains("Diesel point"));
            assertFalse(app.texts().contains("North fuel"));
            // A station: its pump and fuel picked, a refuel with no sum is refused with the screen's own message
            for (String step : new String[]{"tap text:Diesel", "wait", "tap text:North fuel", "wait 2", "tap text:1", "tap text:AI-95",
                    "tap id:btn_start_refueling"}) {
                app.step(step);
            }
            assertTrue(app.texts().contains("Enter the sum"));
            assertTrue(app.server().state().gasRefuels.size() == 1);
            // 500 at 50 a liter is 10 liters; the driver, 1.3 km away, is told so before the refuel starts
            app.step("type id:set_sum 500");
            assertTrue(app.texts().contains("10.00"));
            app.step("tap id:btn_start_refueling");
            assertTrue(app.texts().contains("You seem to be far from this station. Start the refuel anyway?"));
            app.step("tap text:Start");
            app.step("wait 2");
            assertTrue(app.texts().contains("Waiting for the station"));
            app.step("tap id:btn_cancel_refuel");
            app.step("tap text:Yes");
            app.step("wait 2");
            assertTrue(app.texts().contains("toast: The refuel is called off"));
        } finally {
            app.stop();
        }
    }

    /** The refuel of the menu item: shown, its call-off not offered (opened from the menu), Done once the station closes it. */
    @Test
    public void refuelInProgressIsFollowedUntilClosed() throws Exception {
        StartApp app = new StartApp();
        app.start("stubs/seed.json", "target/map-refuel");
        try {
            for (String step : SIGN_IN) app.step(step);
            app.step("tap text:Refuel in progress");
            app.step("wait 2");
            assertTrue(app.texts().containsAll(java.util.List.of("Fueling", "North fuel", "AI-95")));
            assertFalse(app.find("id:btn_cancel_refuel").isEnabled());
            assertFalse(app.find("id:btn_finish_refuel").isEnabled());
            JsonObject refuel = app.server().state().gasRefuels.get(0);
            refuel.addProperty("statusCode", "BENZUBER_CLOSED_OK");
            refuel.addProperty("statusName", "Done, 30 l");
            app.step("wait 6");
            assertTrue(app.texts().contains("Done, 30 l"));
            assertTrue(app.find("id:btn_finish_refuel").isEnabled());
            app.step("tap id:btn_finish_refuel");
            app.step("wait");
            assertTrue(app.top().get() instanceof MainActivity);
        } finally {
            app.stop();
        }
    }
}
