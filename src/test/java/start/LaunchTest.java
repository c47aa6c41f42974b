package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.priravik.screen.login_impl.R;
import com.quararo.login.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The app starts as Android starts it: its Application, then the launcher, whose splash hands a signed-out driver to sign-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchTest {
    @Test
    public void launcherShowsTheSplashThenSignIn() throws Exception {
        StartApp app = new StartApp();
        app.start("stubs/seed.json", "target/start-test");
        try {
            Activity top = app.top().get();
            assertTrue(top instanceof StartActivity);
            // the splash moves on once the server's settings have come
            for (int i = 0; i < 50 && top.findViewById(R.id.etPhone) == null; i++) {
                app.step("wait 0.2");
            }
            assertEquals(View.VISIBLE, top.findViewById(R.id.etPhone).getVisibility());
        } finally {
            app.stop();
        }
    }
}
