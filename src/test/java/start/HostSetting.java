package start;

import android.app.Application;

import com.priravik.driver.app.AppPreferences;

/** Points the app's own host setting at a base URL, so every request goes there. */
final class HostSetting {
    private HostSetting() {
    }

    /**
     * The older generation's requests read the "host" preference (ApiRequest.getHost). The newer one's host list
     * (app.hosts.HostsComponent) is not built yet; when it is, its selector gets the same URL here.
     */
    static void pointAt(Application app, String baseUrl) {
        AppPreferences.get(app).edit().putString("host", baseUrl).commit();
    }
}
