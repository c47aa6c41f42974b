/*
 * Shows messages from the user message streams, either through the resumed activity or as a toast.
 * register attaches an ActivityTracker to the application and asks ActivityObserver to call
 * observeState. Each call to observeState starts two new collectors on the app scope: one for
 * plain strings and one for string resources resolved against a localized context. Every message
 * is shown after a delay of 150, and showNow checks the tracker's activity only at that point.
 */
package com.priravik.driver.service

import activities.ActivityObserver
import activities.IntentFactory
import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.lifecycle.asFlow
import androidx.startup.Initializer
import callbacks.EmptyActivityCallbacks
import app.profile.ProfileComponents
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import locale.localized
import timing.DelayedExecutor
import com.priravik.driver.common.ui.ToastUtils as Toaster
import app.user.UserComponents

class ShowMessageInitializer : Initializer<Unit> {

    private val activityTracker = ActivityTracker()

    override fun dependencies() = emptyList<Class<out Initializer<*>>>()

    override fun create(context: Context) {
        register(context)
    }

    fun register(context: Context) {
        // If the application context is not an Application, the tracker is never registered, its
        // activity stays null and every message becomes a toast.
        val application = context.applicationContext as? Application
        application?.registerActivityLifecycleCallbacks(activityTracker)
        ActivityObserver.observe(context) { activity, savedInstanceState ->
            observeState(context, activity, savedInstanceState)
        }
    }

    private fun observeState(context: Context, activity: Activity, savedInstanceState: Bundle?) {
        val scope = ProfileComponents.getCoreModule(context).appScope
        val messageStream = UserComponents.get(context).messageStreams()

        messageStream.messages().asFlow()
            .onEach { notifyMessage(context, it) }
            .launchIn(scope)

        messageStream.resourceMessages().asFlow()
            .onEach {
                // The resource id is resolved against the localized context, and that same context
                // is used to show the message.
                val localizedContext = context.localized()
                notifyMessage(localizedContext, localizedContext.getString(it))
            }
            .launchIn(scope)
    }

    private fun notifyMessage(context: Context, message: String) {
        context.showDelayed(message)
    }

    private fun Context.showDelayed(message: String) {
        // The activity is looked up when the delayed action runs, not when the message arrives.
        DelayedExecutor.runDelayed({ showNow(message) }, 150)
    }

    private fun Context.showNow(message: String) {
        val activity = activityTracker.activity
        if (activity != null) {
            IntentFactory.show(activity, message)
        } else {
            Toaster.show(this, message, false)
        }
    }

    /**
     * Holds the most recently resumed activity until that same activity stops.
     */
    class ActivityTracker : EmptyActivityCallbacks() {

        var activity: Activity? = null
            /**
             * Only the lifecycle callbacks below can change it.
             */
            private set

        override fun onActivityResumed(activity: Activity) {
            super.onActivityResumed(activity)
            this.activity = activity
        }

        override fun onActivityStopped(activity: Activity) {
            super.onActivityStopped(activity)
            // The field is cleared only when the stopped activity is the tracked one. For example,
            // if A resumes, then B resumes, then A stops, the tracker still holds B.
            if (this.activity == activity) {
                this.activity = null
            }
        }
    }
}
