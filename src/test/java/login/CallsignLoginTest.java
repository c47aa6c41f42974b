/*
 * Signs in with a callsign and PIN through a shared helper, in three cases. A valid PIN leads to
 * the agreement screen, whose acceptance confirmation must be dismissed before the main screen
 * opens. A wrong PIN shows the server's refusal text. The third case edits a copy of the seed so
 * one driver's system problem has severity HIGH; signing in as that driver shows the block message
 * and leaves the login button enabled.
 */
package login;

import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.priravik.driver.ui.activities.MainActivity;
import com.priravik.shared.feature.agreement.ui.AgreementActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import start.StartApp;

/** Sign-in by callsign and PIN, from the phone screen's link; the seed's agreement is accepted on the way. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CallsignLoginTest {
    /**
     * Waits for the phone screen, switches to the callsign form, fills both fields and submits,
     * then waits two steps for the server's answer.
     */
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
        app.start("stubs/seed.json", "target/login-callsign");
        try {
            // This callsign and PIN are valid in the seed, and that driver still has an agreement
            // to accept.
            login(app, "501", "1111");
            assertTrue(app.top().get() instanceof AgreementActivity);
            app.step("tap id:btnAccept");
            app.step("wait");
            assertTrue(app.texts().contains("Thank you, the agreement is accepted"));
            // Dismisses the confirmation dialog; only then does the main screen open.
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
        app.start("stubs/seed.json", "target/login-callsign-wrong");
        try {
            login(app, "501", "0000");
            // The server's refusal text is shown as it is.
            assertTrue(app.texts().contains("Wrong callsign or password"));
        } finally {
            app.stop();
        }
    }

    @Test
    public void refusalWithAMinorProblemGivesTheFormBack() throws Exception {
        // Reads the seed and sets severity HIGH on the first system problem of the driver at index
        // 3.
        JsonObject seed = JsonParser.parseString(Files.readString(new File("stubs/seed.json").toPath())).getAsJsonObject();
        seed.getAsJsonArray("drivers").get(3).getAsJsonObject().getAsJsonArray("systemProblems")
                .get(0).getAsJsonObject().addProperty("severity", "HIGH");
        // The edited seed goes to its own file under target, so stubs/seed.json stays as it is for
        // other tests.
        File file = new File("target/login-callsign-problem-seed.json");
        // Creates target when it does not exist yet.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), seed.toString().getBytes(StandardCharsets.UTF_8));
        StartApp app = new StartApp();
        app.start(file.getPath(), "target/login-callsign-problem");
        try {
            login(app, "13", "1313");
            assertTrue(app.texts().toString(), app.texts().contains("Your account is blocked"));
            // The login button is enabled again, so the form can be used for another attempt.
            assertTrue(app.find("id:btnLogin").isEnabled());
        } finally {
            app.stop();
        }
    }
}
