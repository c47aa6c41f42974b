package lib.common.core.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import timber.log.Timber;

/**
 * First step of the app's start: in a debuggable build, logging goes to logcat.
 */
public class AppInitializer implements Runnable {
    private final Context context;

    public AppInitializer(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        boolean debuggable = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        if (debuggable && Timber.treeCount() == 0) {
            Timber.plant(new Timber.DebugTree());
        }
    }
}
