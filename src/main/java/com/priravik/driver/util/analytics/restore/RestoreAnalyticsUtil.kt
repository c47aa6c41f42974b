package com.priravik.driver.util.analytics.restore

/** The last screen event of each screen, keyed by the screen's simple class name. */
object RestoreAnalyticsUtil {
    val pendingEvents: MutableMap<String, AnalyticsCacheEntry> = HashMap()
}
