package com.priravik.driver.feature.dialog

import app.analytics.AnalyticsTracker
import com.priravik.driver.app.DriverApplication

/**
 * The driver's answer to an order offer shown outside the app's screens (tag: where it was shown,
 * e.g. "headsup"), reported to the app's analytics (event names are not named by the code: chosen here).
 */
class NotificationDialog(private val tag: String) {

    private val tracker: AnalyticsTracker
        get() = (DriverApplication.getAppContext() as DriverApplication).coreModule.analyticsTracker

    fun onOfferAccepted() {
        tracker.track("bOfferAccept", "screen", tag)
    }

    fun onOfferRejected(orderId: Long) {
        tracker.track("bOfferReject", mapOf("screen" to tag, "id_order" to orderId))
    }

    fun onOfferClosed(orderId: Long?) {
        tracker.track("sOfferClosed", mapOf("screen" to tag, "id_order" to orderId))
    }
}
