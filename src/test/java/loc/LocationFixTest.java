/*
 * Starts the app, then sends two GPS fixes through Robolectric's LocationManager shadow and reads
 * them back from the location module's current-position reader, the static
 * DriverApplication.lastLocation and the Preferences file. The first, normal fix must reach all
 * three. The second fix is flagged as mock: the location validator is asked about it directly, and
 * after it is sent the current position follows it while the stored last latitude keeps the
 * earlier value.
 */
package loc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import app.location.LocationModuleKt;
import app.location.LocationValidationModuleKt;

import com.priravik.driver.app.DriverApplication;
import com.priravik.models.Position;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import start.StartApp;

/**
 * From the start command: the start-up's location listener takes the device's fixes of the providers the
 * server allows into the position store; a mock fix is published but not kept as the trip's fix.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationFixTest {

    @Test
    public void deviceFixReachesThePositionStoreAndAMockIsRefused() throws Exception {
        StartApp app = new StartApp();
        app.start("stubs/seed.json", "target/loc-fix");
        try {
            // Gives the start-up time to register its location listener before any fix is sent.
            app.step("wait 2");
            Application context = RuntimeEnvironment.getApplication();
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            Location fix = fix(55.75, 37.61);
            // The shadow delivers the fix to the manager's registered listeners.
            shadowOf(manager).simulateLocation(fix);
            app.step("wait");
            assertEquals(55.75, position(context).getLatitude(), 1e-9);
            // The source is taken from the fix's provider, gps.
            assertEquals("gps", position(context).getSource());
            assertEquals(55.75, DriverApplication.lastLocation.getLatitude(), 1e-9);
            // The last latitude is stored in the Preferences file as a string.
            assertEquals("55.75", context.getSharedPreferences("Preferences", 0).getString("last_latitude", null));

            app.step("wait");
            Location mock = fix(56.0, 38.0);
            mock.setMock(true);
            // Checked directly first, so a later failure can be told apart from a wrong validator
            // answer.
            assertFalse(LocationValidationModuleKt.getLocationValidationModule(context).getLocationValidator().getValue().isLocationValid(mock));
            shadowOf(manager).simulateLocation(mock);
            app.step("wait");
            // The mock is still published as the current position.
            assertEquals(56.0, position(context).getLatitude(), 1e-9);
            // Not kept: the stored latitude is still the first fix's 55.75.
            assertEquals("55.75", context.getSharedPreferences("Preferences", 0).getString("last_latitude", null));
        } finally {
            app.stop();
        }
    }

    /**
     * Builds a GPS fix with 5 m accuracy and fresh timestamps on both the wall clock and the
     * elapsed-realtime clock.
     */
    private static Location fix(double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setAccuracy(5f);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
        return location;
    }

    /**
     * Reads the position the location module currently holds; getValue() resolves the lazy reader.
     */
    private static Position position(Context context) {
        return LocationModuleKt.getLocationModule(context).getCurrentPositionReader().getValue().getCurrentPosition();
    }
}
