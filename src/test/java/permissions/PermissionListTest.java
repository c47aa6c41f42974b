package permissions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.navigation2.SettingsNavigator;

import com.priravik.feature.preferences.permissions.ui.PermissionsActivity;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import start.StartApp;

/**
 * The settings' permission list (no built settings screen opens it: started as its opener, SettingsNavigator,
 * does) shows each permission's state; a tap on one not allowed asks the system, and once allowed the row says so.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PermissionListTest {

    @Test
    public void allowingACameraFromTheListShowsItAllowed() throws Exception {
        StartApp app = new StartApp();
        app.start("stubs/seed.json", "target/permissions-list");
        try {
            for (String step : new String[] {"wait", "tap id:btnLoginByCallsign", "type id:etCallsign 501",
                    "type id:etPin 1111", "tap id:btnLogin", "wait 3"}) {
                app.step(step);
            }
            new SettingsNavigator().openPermissions(app.top().get());
            app.step("wait");
            assertTrue(app.top().get() instanceof PermissionsActivity);
            assertTrue(app.texts().toString(), app.texts().containsAll(java.util.Arrays.asList(
                    "Permissions", "Location", "Over other apps", "Photos and files", "Camera")));
            // the start command's device has given the app its fine location only, not all that the location needs
            assertEquals(app.texts().toString(), 0, Collections.frequency(app.texts(), "Allowed"));
            app.step("tap text:Camera");
            app.step("allow");
            app.step("wait");
            assertEquals(app.texts().toString(), 1, Collections.frequency(app.texts(), "Allowed"));
        } finally {
            app.stop();
        }
    }
}
