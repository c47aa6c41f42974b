package app.analytics

import timber.log.Timber

/** Records the app's analytics events with their parameters. */
class AnalyticsTracker {

    fun track(event: String) {
        track(event, emptyMap())
    }

    fun track(event: String, key: String, value: Any?) {
        track(event, mapOf(key to value))
    }

    fun track(event: String, params: Map<String, Any?>) {
        Timber.tag(TAG).d("%s %s", event, params)
    }

    private companion object {
        const val TAG = "Analytics"
    }
}

/** Tracks an event with the parameters the block puts. */
inline fun AnalyticsTracker.track(event: String, block: MutableMap<String, Any?>.() -> Unit) {
    track(event, LinkedHashMap<String, Any?>().apply(block))
}
