/*
 * Checks that an expired session is answered by exactly one fresh callsign login before the
 * request is retried. The seed's session length is cut to one second, and calls to the login
 * endpoint are counted. start() writes the changed seed to a per-test file and starts the app with
 * it. It then wraps the server's existing login handler with the counter and signs in by callsign
 * and PIN as far as the agreement screen. The first test expects the retried accept to succeed.
 * The second changes the stored password first, then expects no further login attempt and a return
 * to sign-in.
 */
package login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.priravik.shared.feature.agreement.ui.AgreementActivity;
import com.quararo.login.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicInteger;

import server.Handler;
import server.Router;
import start.StartApp;

/**
 * Re-login on HTTP 401 (TokenAuthenticator + LoginUseCase): the seed's sessions last one second, so the
 * agreement's accept, tapped later, is answered 401 and the app signs in again with the stored callsign
 * and PIN.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReloginTest {
    /**
     * Counts every hit on the login route, including the sign-in in start(), so one re-login reads
     * as 2.
     */
    private final AtomicInteger logins = new AtomicInteger();

    private StartApp start(String out) throws Exception {
        JsonObject seed = JsonParser.parseString(Files.readString(new File("stubs/seed.json").toPath())).getAsJsonObject();
        // Only "sessionSeconds" changes, to 1, so the session is already expired by the time the
        // later accept tap is sent.
        seed.addProperty("sessionSeconds", 1);
        File file = new File("target/" + out + "-seed.json");
        // Creates the target folder if needed, so the write below has somewhere to go.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), seed.toString().getBytes(StandardCharsets.UTF_8));
        StartApp app = new StartApp();
        app.start(file.getPath(), "target/" + out);
        Router router = app.server().router();
        // The route's current handler is captured before the route is re-registered, so the
        // counting wrapper can delegate to it unchanged.
        Handler login = router.find("POST", "api/v1/login-by-callsign").handler;
        router.post("api/v1/login-by-callsign", (request, state) -> {
            logins.incrementAndGet();
            return login.handle(request, state);
        });
        app.step("wait");
        app.step("tap id:btnLoginByCallsign");
        app.step("type id:etCallsign 501");
        app.step("type id:etPin 1111");
        app.step("tap id:btnLogin");
        app.step("wait 2");
        assertTrue(app.top().get() instanceof AgreementActivity);
        return app;
    }

    @Test
    public void expiredSessionLogsInAgainAndTheRetryCarriesTheNewToken() throws Exception {
        StartApp app = start("p1t-relogin");
        try {
            app.step("tap id:btnAccept");
            app.step("wait");
            assertTrue(app.texts().contains("Thank you, the agreement is accepted"));
            // One login from start() plus one re-login after the 401.
            assertEquals(2, logins.get());
        } finally {
            app.stop();
        }
    }

    @Test
    public void failingReloginDoesNotLoop() throws Exception {
        StartApp app = start("p1t-relogin-fails");
        try {
            Context context = RuntimeEnvironment.getApplication();
            // commit() writes synchronously, so the re-login set off by the accept tap already
            // sees "0000" as the password.
            context.getSharedPreferences("app_preferences", Context.MODE_PRIVATE).edit().putString("password", "0000").commit();
            app.step("tap id:btnAccept");
            app.step("wait");
            // Still 2: the failed re-login is not attempted again.
            assertEquals(2, logins.get());
            assertEquals("Wrong callsign or password", ShadowToast.getTextOfLatestToast());
            // the session is lost: forced out, back at sign-in
            assertTrue(app.top().get() instanceof StartActivity);
        } finally {
            app.stop();
        }
    }
}
