package lib.common.core.tools.events;

import android.content.Context;
import android.os.Bundle;

import timber.log.Timber;

/**
 * Records the app's named events (screen taps and milestones such as "first_open_custom") to the
 * app log.
 */
public class TabRequestStore {
    private static TabRequestStore instance;

    public static void init(Context context) {
        instance = new TabRequestStore();
    }

    public static TabRequestStore getInstance() {
        return instance;
    }

    public void logEvent(String name) {
        Timber.tag("event").i(name);
    }

    public void add(String name) {
        logEvent(name);
    }

    public void track(String name, Bundle data) {
        Timber.tag("event").i("%s %s", name, data);
    }
}
