package app.analytics

import timber.log.Timber

/** Records the app's analytics events with their parameters. */
class AnalyticsTracker {

    fun track(event: String) {
        track(event, emptyMap())
    }

    fun trackEvent(event: String) {
        track(event)
    }

    fun track(event: String, key: String, value: Any?) {
        track(event, mapOf(key to value))
    }

    fun track(event: String, params: Map<String, Any?>) {
        Timber.tag(TAG).d("%s %s", event, params)
    }

    /** The menu's name for track (menu.analytics.MenuAnalytics). */
    fun logEvent(event: String) = track(event)

    fun logEvent(event: String, key: String, value: Any?) = track(event, key, value)

    fun logEvent(event: String, params: Map<String, Any?>) = track(event, params)

    /** Records an error a screen showed, by its kind and message. */
    fun notifyError(error: Exception) {
        track("error", mapOf("type" to error.javaClass.simpleName, "message" to error.message))
    }

    /** Records that the driver opened an info link, under the link's ref. */
    fun openInfo(ref: String) {
        track("openInfo", "ref", ref)
    }

    private companion object {
        const val TAG = "Analytics"
    }
}

/** Tracks an event with the parameters the block puts. */
inline fun AnalyticsTracker.track(event: String, block: MutableMap<String, Any?>.() -> Unit) {
    track(event, LinkedHashMap<String, Any?>().apply(block))
}
