/*
 * Holds the "Order" object of a status response and replaces its absence with a
 * MissingOrderException.
 */
package com.priravik.driver.domain.model

import com.google.gson.annotations.SerializedName
import com.priravik.driver.exceptions.MissingOrderException
import com.priravik.driver.responses.OrderData

data class OrderInfoResponse(@SerializedName("Order")
                             private val order: OrderData? = null) : StatusResponse() {

    /**
     * Callers get either OrderData or an exception carrying the response's message, never null.
     */
    @get:Throws(MissingOrderException::class)
    val fullInfo: OrderData
        get() = this.order ?: throw MissingOrderException(this.message)

}
