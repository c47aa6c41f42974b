/*
 * Describes a client on an order as nullable fields read by Gson; each one stays null when its key
 * is missing from the JSON.
 */
package com.priravik.driver.domain.model.order

import com.google.gson.annotations.SerializedName

data class Client constructor(
        @SerializedName("Id")
        val id: Long? = null,
        @SerializedName("Status")
        val status: String? = null,
        @SerializedName("ReservedSeatsCount")
        val reservedSeatsCount: String? = null,
        @SerializedName("TotalAmount")
        val totalAmount: String? = null,
        @SerializedName("Name")
        val name: String? = null,
        @SerializedName("Type")
        val type: String? = null,
        @SerializedName("IsCallAvailable")
        val isCallAvailable: Long? = null
)
