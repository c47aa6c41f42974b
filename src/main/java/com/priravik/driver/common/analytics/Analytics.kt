package com.priravik.driver.common.analytics

import app.analytics.AnalyticsTracker

/**
 * The older screens' event log. Clicks and screen events, with their parameters if any, all go to
 * the app's analytics tracker under the event name given.
 */
class Analytics private constructor(private val tracker: AnalyticsTracker) {

    fun logEvent(event: String) {
        logEvent(event, null)
    }

    fun logEvent(event: String, params: AnalyticsParams?) {
        tracker.track(event, params?.toMap() ?: emptyMap())
    }

    fun logClick(event: String) {
        logEvent(event)
    }

    fun sendEvent(event: String) {
        logEvent(event)
    }

    fun sendEvent(event: String, params: AnalyticsParams?) {
        logEvent(event, params)
    }

    fun trackEvent(event: String) {
        logEvent(event)
    }

    fun trackEvent(event: String, params: AnalyticsParams?) {
        logEvent(event, params)
    }

    companion object {
        @JvmStatic
        val instance: Analytics by lazy { Analytics(AnalyticsTracker()) }
    }
}
