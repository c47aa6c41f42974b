/*
 * Signs in with phone 79991112233 and code 0000, then checks that the problems flow opens listing
 * the problem, that tapping it shows its details with a Close button, and that Close goes back to
 * the list.
 */
package problems;

import static org.junit.Assert.assertTrue;

import com.priravik.shared.feature.system_problems.SystemProblemsFlowActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import start.StartApp;

/** A driver whose login the server refuses with a critical system problem: sign-in opens the problems, then one's details. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SystemProblemsTest {
    @Test
    public void criticalProblemAtSignInOpensTheProblemList() throws Exception {
        StartApp app = new StartApp();
        app.start("stubs/seed.json", "target/problems-problems");
        try {
            app.step("wait");
            app.step("type id:etPhone 79991112233");
            app.step("tap id:btnContinue");
            app.step("wait");
            app.step("type id:ietCode 0000");
            // The longer wait lets the refused login's answer arrive before the screen is checked.
            app.step("wait 2");
            assertTrue(app.top().get() instanceof SystemProblemsFlowActivity);
            assertTrue(app.texts().toString(), app.texts().contains("Documents expired"));
            app.step("tap text:Documents expired");
            app.step("wait");
            assertTrue(app.texts().toString(), app.texts().contains("Upload new documents"));
            assertTrue(app.texts().contains("Close"));
            // Problems showing again means the list is back in front.
            app.step("tap text:Close");
            app.step("wait");
            assertTrue(app.texts().toString(), app.texts().contains("Problems"));
        } finally {
            app.stop();
        }
    }
}
