package p1s;

import static org.junit.Assert.assertTrue;

import com.priravik.driver.ui.activities.MainActivity;
import com.priravik.shared.feature.agreement.ui.AgreementActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import start.StartApp;

/** Sign-in by callsign and PIN, from the phone screen's link; the seed's agreement is accepted on the way. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CallsignLoginTest {
    private static void login(StartApp app, String callsign, String pin) throws Exception {
        app.step("wait");
        app.step("tap id:btnLoginByCallsign");
        app.step("type id:etCallsign " + callsign);
        app.step("type id:etPin " + pin);
        app.step("tap id:btnLogin");
        app.step("wait 2");
    }

    @Test
    public void callsignPinAndAgreementOpenTheMainScreen() throws Exception {
        StartApp app = new StartApp();
        app.start("stubs/seed.json", "target/p1s-callsign");
        try {
            login(app, "501", "1111");
            assertTrue(app.top().get() instanceof AgreementActivity);
            app.step("tap id:btnAccept");
            app.step("wait");
            assertTrue(app.texts().contains("Thank you, the agreement is accepted"));
            app.step("tap text:OK");
            app.step("wait");
            assertTrue(app.top().get() instanceof MainActivity);
        } finally {
            app.stop();
        }
    }

    @Test
    public void wrongPinShowsTheServersMessage() throws Exception {
        StartApp app = new StartApp();
        app.start("stubs/seed.json", "target/p1s-callsign-wrong");
        try {
            login(app, "501", "0000");
            assertTrue(app.texts().contains("Wrong callsign or password"));
        } finally {
            app.stop();
        }
    }
}
