package com.priravik.driver.data.cache

import com.priravik.remote.dto.push.PushMessage

/** The order offers that came as pushes and are not answered yet, by the push's order id. */
object OrderOfferCache {
    private val offers = LinkedHashMap<String, PushMessage>()

    @Synchronized
    fun put(orderId: String, offer: PushMessage) {
        offers[orderId] = offer
    }

    @Synchronized
    fun get(orderId: String): PushMessage? = offers[orderId]

    @Synchronized
    fun remove(orderId: String) {
        offers.remove(orderId)
    }
}
