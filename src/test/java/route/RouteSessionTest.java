/*
 * Signs in through StartApp's scripted steps and launches EditRouteActivity from the main
 * activity. The test checks both the editor and the static AppState.isSessionActive flag. It then
 * backs out, logs out through the menu's Exit item and checks that the flag has cleared. The app
 * is stopped in finally.
 */
package route;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.priravik.driver.common.AppState;
import com.priravik.driver.ui.activities.EditRouteActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import start.StartApp;

/**
 * The route editor stays open while the driver is signed in (AppState.isSessionActive, from the session's
 * token) and the flag drops with a log out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RouteSessionTest {

    @Test
    public void theEditorStaysWhileSignedInAndTheSessionEndsWithALogOut() throws Exception {
        StartApp app = new StartApp();
        app.start("stubs/seed.json", "target/route-session");
        try {
            for (String step : new String[] {"wait", "type id:etPhone 79995556677", "tap id:btnContinue", "wait",
                    "type id:ietCode 5555", "wait 3"}) {
                app.step(step);
            }
            Activity main = app.top().get();
            EditRouteActivity.launch(main);
            app.step("wait 2");
            Activity editor = app.top().get();
            assertTrue(editor instanceof EditRouteActivity);
            // isFinishing() being false shows the editor did not close itself on opening while a
            // session exists.
            assertFalse(editor.isFinishing());
            assertTrue(AppState.isSessionActive);
            // Back leaves the editor, so the next taps land on the screen below it.
            app.step("back");
            app.step("wait");
            for (String step : new String[] {"tap id:tab_menu", "wait 2", "tap text:Exit", "wait 2"}) {
                app.step(step);
            }
            // The same static flag that was true above must now read false, after the Exit tap
            // alone.
            assertFalse(AppState.isSessionActive);
        } finally {
            app.stop();
        }
    }
}
