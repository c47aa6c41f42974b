package com.priravik.driver.feature.notifications.offer

import android.content.Context

/** The orders whose offer heads-up notification is shown (OrderOfferHeadsUpManager). */
object OrderOfferNotifications {
    private val shown = LinkedHashSet<String>()

    /** Shows the offer of the order [orderId] as the heads-up notification. */
    @Synchronized
    fun show(context: Context, orderId: String) {
        shown.add(orderId)
        OrderOfferHeadsUpManager.companion.start(context, orderId)
    }

    @Synchronized
    fun isShown(orderId: String): Boolean = orderId in shown

    @Synchronized
    fun remove(orderId: String) {
        shown.remove(orderId)
    }
}
