package activities

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import callbacks.EmptyActivityCallbacks

/**
 * Runs work once the app shows its first screen: startup initializers run before the Application
 * has built its components, so what needs them waits for the first activity to be created.
 */
object ActivityObserver {

    /** [onCreated] runs once, with the first activity created after this call and its saved state. */
    @JvmStatic
    fun observe(context: Context, onCreated: (Activity, Bundle?) -> Unit) {
        val application = context.applicationContext as? Application ?: return
        application.registerActivityLifecycleCallbacks(object : EmptyActivityCallbacks() {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                application.unregisterActivityLifecycleCallbacks(this)
                onCreated(activity, savedInstanceState)
            }
        })
    }
}
