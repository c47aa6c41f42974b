package com.priravik.driver.data.analytics.events

/** The older screens' event tracker: one shared instance over the app's analytics. */
class AnalyticsTracker private constructor(private val tracker: app.analytics.AnalyticsTracker) {

    fun logEvent(event: String) {
        tracker.track(event)
    }

    companion object {
        private val shared by lazy { AnalyticsTracker(app.analytics.AnalyticsTracker()) }

        @JvmStatic
        fun getInstance(): AnalyticsTracker = shared
    }
}
