package start;

import android.app.Application;

import app.hosts.HostsComponent;
import app.hosts.HostsModules;

import com.priravik.driver.app.AppPreferences;

/** Points the app's own host setting at a base URL, so every request goes there. */
final class HostSetting {
    private HostSetting() {
    }

    /**
     * The older generation's requests read the "host" preference (ApiRequest.getHost); the newer one's host list
     * (app.hosts.HostsComponent, which the host detection asks) has the same URL selected and kept in its list.
     */
    static void pointAt(Application app, String baseUrl) {
        AppPreferences.get(app).edit().putString("host", baseUrl).commit();
        HostsComponent hosts = HostsModules.getComponentFromContext(app);
        hosts.getCurrentHostSelector().selectHost(baseUrl);
        try {
            kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                    (scope, continuation) -> hosts.getHostListUpdater().saveHosts(java.util.Collections.singletonList(baseUrl), (kotlin.coroutines.Continuation) continuation));
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }
}
