package com.priravik.feature.preferences.background;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.WindowManager;

/**
 * The activity callbacks the initializers of this package register; id picks which one.
 * 1 (KeepScreenOnInitializer): each screen that comes to the front keeps the screen on, or lets it
 * go dark, as the driver's setting says at that moment.
 */
public final class ActivityLifecycleHooks implements Application.ActivityLifecycleCallbacks {
    private final int id;
    private final Object initializer;

    public ActivityLifecycleHooks(int id, Object initializer) {
        this.id = id;
        this.initializer = initializer;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        switch (id) {
            case 1:
                KeepScreenOnInitializer keepScreenOn = (KeepScreenOnInitializer) initializer;
                if (keepScreenOn.depsDelegate.getValue(keepScreenOn, KeepScreenOnInitializer.delegatedProperties[0]).isKeepScreenOn()) {
                    activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                } else {
                    activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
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
