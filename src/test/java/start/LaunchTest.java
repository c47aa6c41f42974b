package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.priravik.screen.login_impl.R;
import com.quararo.login.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app starts as Android starts it: its Application, then the launcher, whose splash sends a
 * signed-out driver on to sign-in.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchTest {
    @Test
    public void launcherShowsTheSplash() throws Exception {
        StartApp app = new StartApp();
        app.start("stubs/seed.json", "target/start-test");
        try {
            Activity top = app.top().get();
            assertTrue(top instanceof StartActivity);
            NavHostFragment host = (NavHostFragment) ((FragmentActivity) top).getSupportFragmentManager()
                    .findFragmentById(R.id.start_nav_host);
            NavController controller = host.getNavController();
            assertEquals(R.id.splash, controller.getGraph().getStartDestination());
            assertEquals(R.id.auth, controller.getCurrentDestination().getId());
        } finally {
            app.stop();
        }
    }
}
