/*
 * Callback pair for activity creation and destruction events.
 */
package app.main;

import android.app.Activity;

import app.di.LifecycleListener;

public interface ActivityObserver extends LifecycleListener {
    void onActivityCreated(Activity activity);
    void onActivityDestroyed(Activity activity);
}
