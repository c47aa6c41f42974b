package hosts;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.telephony.TelephonyManager;

import app.connection.ConnectionComponentFactory;
import app.connection.ConnectionInfo;
import app.connection.ConnectionOpener;
import app.hosts.HostsModules;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import start.StartApp;

/** P1.22, P1.23: the host detection (api/v1/host/detect) asks the host list's host and moves to the regional one. */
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
            ConnectionOpener opener = (ConnectionOpener) ConnectionComponentFactory.createConnectionComponent(application)
                    .getSessionComponent().getValue();

            ConnectionInfo connection = (ConnectionInfo) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                    (scope, continuation) -> opener.openConnection(true, (Continuation) continuation));

            String east = app.server().state().baseUrl("east");
            assertEquals(east, connection.getHost());
            assertEquals("east-mask", connection.getTokenMask());
            assertEquals(east, HostsModules.getComponentFromContext(application).getCurrentHost().getCurrentHost());
        } finally {
            app.stop();
        }
    }
}
