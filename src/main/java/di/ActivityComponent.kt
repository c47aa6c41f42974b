package di

import android.app.Activity
import app.analytics.AnalyticsTracker
import app.driver.status.DeepLinkRouter
import app.profile.ProfileComponents

/** What an activity takes from the app: where push events are reported and the app's deep-link router. */
class ActivityComponent internal constructor(private val activity: Activity) {

    /** Push events go to the app's one tracker (the core module's). */
    fun pushEvents(): AnalyticsTracker = ProfileComponents.getCoreModule(activity.applicationContext).analyticsTracker

    /** The application's deep-link router, when the application routes links itself. */
    fun deepLinkRouter(): DeepLinkRouter? = activity.applicationContext as? DeepLinkRouter
}

fun appComponent(activity: Activity): ActivityComponent = ActivityComponent(activity)
