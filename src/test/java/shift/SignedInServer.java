package shift;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.priravik.driver.app.AppPreferences;

import java.util.function.BooleanSupplier;

import server.StubServer;

/** The stand-in server from the example seed, with a session of driver 1001 kept in the app's preferences. */
final class SignedInServer {
    final StubServer server;
    final String token;

    SignedInServer(Context context) throws Exception {
        server = StubServer.start("stubs/seed.json", 0);
        token = server.state().openSession(server.state().driver(1001));
        AppPreferences.get(context).edit().putString("host", server.baseUrl()).putString("token", token).commit();
    }

    /** Runs the main looper until the condition holds (answers come from OkHttp's threads). */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        if (!condition.getAsBoolean()) throw new AssertionError("timed out");
    }
}
