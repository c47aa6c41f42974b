package com.priravik.driver.util.analytics.restore

/** An analytics event kept to be sent again when its screen is restored. */
class AnalyticsCacheEntry(val event: String, val params: Map<String, Any?>)
