package app.session;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.SystemClock;

/**
 * Times the driver's absence from the app's screens: a screen that goes away marks the driver active until then, and
 * a screen that comes back checks whether the absence outlasted the session timeout.
 */
public final class SessionTimeoutCallbacks implements Application.ActivityLifecycleCallbacks {
    private final SessionTimeoutMonitor monitor;

    public SessionTimeoutCallbacks(SessionTimeoutMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        monitor.checkTimeout(SystemClock.elapsedRealtime());
    }

    @Override
    public void onActivityPaused(Activity activity) {
        monitor.updateLastActive();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
