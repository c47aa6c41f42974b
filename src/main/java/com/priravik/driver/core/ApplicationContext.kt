package com.priravik.driver.core

import android.content.Context
import com.priravik.driver.common.AppState
import java.util.concurrent.ConcurrentHashMap

/**
 * What the order screens keep about the orders while the app runs: the orders the driver asked
 * for (the same map as AppState.requestedOrders, id to the order's hash at the request) and the
 * hashes of the orders already looked at.
 */
object ApplicationContext {

    @JvmField
    val requestedOrderHashes: MutableMap<Long, Long> = AppState.requestedOrders

    @JvmField
    val viewedOrderHashes: MutableSet<Long> = ConcurrentHashMap.newKeySet()

    /** A sum as the driver reads it: the amount and the currency. */
    @JvmStatic
    fun getSumString(context: Context, sum: String): String = AppState.formatBalance(context, sum)
}
