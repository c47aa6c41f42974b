package lib.common.core.startup;

import android.app.Application;

/**
 * Keeps the running application for code that has no context of its own.
 */
public class Bootstrap {
    private static Application application;

    public static void install(Application app) {
        application = app;
    }

    public static Application getApplication() {
        return application;
    }
}
