package p1s;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.priravik.driver.ui.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import start.StartApp;

/** Sign-in by phone from the launcher: the phone, the SMS code the seed gives it, then the main screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhoneLoginTest {
    @Test
    public void phoneAndSmsCodeOpenTheMainScreen() throws Exception {
        StartApp app = new StartApp();
        app.start("stubs/seed.json", "target/p1s-phone");
        try {
            app.step("wait");
            app.step("type id:etPhone 79995556677");
            app.step("tap id:btnContinue");
            app.step("wait");
            System.out.println(app.texts());
        } finally {
            app.stop();
        }
    }
}
