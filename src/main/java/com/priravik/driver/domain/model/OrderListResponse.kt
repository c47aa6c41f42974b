/*
 * Maps Orders and ActiveOrdersHash onto a StatusResponse. Its accessors turn missing values into
 * an empty list or an empty string.
 */
package com.priravik.driver.domain.model

import com.google.gson.annotations.SerializedName

data class OrderListResponse(
    @SerializedName("Orders")
    private val _orders: List<OrderShortInformation>? = null,
    @SerializedName("ActiveOrdersHash")
    private val _activeHash: String? = null
) : StatusResponse() {
    fun getOrders() = _orders.orEmpty()

    val activeHash: String
        get() = _activeHash.orEmpty()
}
