/*
 * Starts the app through StartApp, sets the simulated network operator to 40101 and calls
 * ConnectionOpener.openConnection directly, bridging the Kotlin suspend function from Java with
 * runBlocking. The first test uses the seed as is. It expects the returned ConnectionInfo, and the
 * hosts component's current host, to be the stub server's east address with the east token mask.
 * The second writes a copy of the seed whose hostRules hold one redirect rule for MCC 401. It
 * expects openConnection to fail with a RedirectException carrying that same east address.
 */
package hosts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.telephony.TelephonyManager;

import app.connection.ConnectionComponentFactory;
import app.connection.ConnectionInfo;
import app.connection.ConnectionOpener;
import app.connection.RedirectException;
import app.hosts.HostsModules;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import start.StartApp;

/** The host detection (api/v1/host/detect) asks the host list's host and moves to the regional one. */
@RunWith(RobolectricTestRunner.class)
public class RegionalHostTest {

    @Test
    public void detectionMovesToTheHostOfTheNetworksCountry() throws Exception {
        StartApp app = new StartApp();
        app.start("stubs/seed.json", "target/hosts");
        try {
            Application application = RuntimeEnvironment.getApplication();
            // A network of MCC 401: the seed's host rule sends the driver to the east host.
            shadowOf((TelephonyManager) application.getSystemService(Context.TELEPHONY_SERVICE)).setNetworkOperator("40101");
            // The cast relies on the session component's value being a ConnectionOpener.
            ConnectionOpener opener = (ConnectionOpener) ConnectionComponentFactory.createConnectionComponent(application)
                    .getSessionComponent().getValue();

            // From Java the suspend lambda takes the continuation as a second parameter, which is
            // passed on to openConnection. runBlocking holds the test thread until the call
            // returns.
            ConnectionInfo connection = (ConnectionInfo) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                    (scope, continuation) -> opener.openConnection(true, (Continuation) continuation));

            String east = app.server().state().baseUrl("east");
            assertEquals(east, connection.getHost());
            assertEquals("east-mask", connection.getTokenMask());
            // Detection also leaves the east address as the current host of the hosts component.
            assertEquals(east, HostsModules.getComponentFromContext(application).getCurrentHost().getCurrentHost());
        } finally {
            app.stop();
        }
    }

    @Test
    public void aRedirectRuleReachesTheAppAsARedirect() throws Exception {
        // Reads the seed as JSON and replaces its hostRules with the single redirect rule, leaving
        // the rest of the seed unchanged.
        JsonObject seed = JsonParser.parseString(Files.readString(new File("stubs/seed.json").toPath())).getAsJsonObject();
        JsonObject rule = new JsonObject();
        rule.addProperty("mcc", 401);
        rule.addProperty("redirect", "east");
        JsonArray rules = new JsonArray();
        rules.add(rule);
        seed.add("hostRules", rules);
        File file = new File("target/hosts-redirect-seed.json");
        // Creates the target folder if needed before the copy is written.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), seed.toString().getBytes(StandardCharsets.UTF_8));
        StartApp app = new StartApp();
        app.start(file.getPath(), "target/hosts-redirect");
        try {
            Application application = RuntimeEnvironment.getApplication();
            shadowOf((TelephonyManager) application.getSystemService(Context.TELEPHONY_SERVICE)).setNetworkOperator("40101");
            ConnectionOpener opener = (ConnectionOpener) ConnectionComponentFactory.createConnectionComponent(application)
                    .getSessionComponent().getValue();
            // Catches any Throwable so the assertion message can print whatever was thrown, or
            // null if the call returned normally.
            Throwable thrown = null;
            try {
                BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                        (scope, continuation) -> opener.openConnection(true, (Continuation) continuation));
            } catch (Throwable e) {
                thrown = e;
            }
            assertTrue(String.valueOf(thrown), thrown instanceof RedirectException);
            // The redirect carries the stub server's east address.
            assertEquals(app.server().state().baseUrl("east"), ((RedirectException) thrown).getUrl());
        } finally {
            app.stop();
        }
    }
}
