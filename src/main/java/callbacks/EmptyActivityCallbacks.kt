/*
 * Implements every activity lifecycle callback with an empty body, so a subclass registered with
 * an Application overrides only the events it handles.
 */
package callbacks

import android.app.Activity
import android.app.Application
import android.os.Bundle

/** Activity callbacks that do nothing; a subclass overrides the events it needs. */
open class EmptyActivityCallbacks : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    /**
     * Writes nothing into outState; a subclass that overrides this can add its own entries.
     */
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
