/*
 * Signs in with the system property permissions set to ask, then checks the location screen shown
 * after login: allowing leads to the main screen, while denying keeps the screen and marks it
 * shown, and back then reaches the main screen.
 */
package permissions;

import static org.junit.Assert.assertTrue;

import com.priravik.driver.feature.permission.PermissionActivity;
import com.priravik.driver.ui.activities.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import start.StartApp;

/** A driver who has not given the app the location is asked for it once, after signing in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PermissionWizardTest {
    private final StartApp app = new StartApp();

    @After
    public void tearDown() {
        // System properties live for the whole JVM, so the property is cleared for later tests.
        System.clearProperty("permissions");
        app.stop();
    }

    private void signIn() throws Exception {
        // Set before start so the app starts with it in place.
        System.setProperty("permissions", "ask");
        app.start("stubs/seed.json", "target/permissions-wizard");
        app.step("wait");
        app.step("type id:etPhone 79995556677");
        app.step("tap id:btnContinue");
        app.step("wait");
        app.step("type id:ietCode 5555");
        app.step("wait 3");
    }

    @Test
    public void allowingTheLocationShowsTheMainScreen() throws Exception {
        signIn();
        assertTrue(app.top().get() instanceof PermissionActivity);
        app.step("tap id:request_permission");
        app.step("allow");
        assertTrue(app.top().get() instanceof MainActivity);
    }

    @Test
    public void denyingKeepsTheScreenWhichIsMarkedShown() throws Exception {
        signIn();
        app.step("tap id:request_permission");
        app.step("deny");
        assertTrue(app.top().get() instanceof PermissionActivity);
        // isPermissionShown reads from the application context, so the mark outlives this screen.
        assertTrue(PermissionActivity.isPermissionShown(RuntimeEnvironment.getApplication()));
        app.step("back");
        assertTrue(app.top().get() instanceof MainActivity);
    }
}
