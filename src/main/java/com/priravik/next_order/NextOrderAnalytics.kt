package com.priravik.next_order

import app.analytics.AnalyticsTracker

/** Records each next order the driver is shown. */
class NextOrderAnalytics(private val tracker: AnalyticsTracker) {
    fun trackOrderId(orderId: Long) {
        tracker.track("nextOrderShown", "orderId", orderId)
    }
}
