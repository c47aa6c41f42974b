/*
 * Represents one message in a ticket thread and may carry an attached order. It reads the sender
 * flag and the id from raw JSON values.
 */
package com.priravik.driver.domain.model

import com.google.gson.annotations.SerializedName

data class TicketMessage(@SerializedName("MessageID")
                         val id: Long = 0L,
                         @SerializedName("TickedID")
                         val ticketId: String? = null,
                         @SerializedName("Self")
                         private val self: String? = null,
                         @SerializedName("Date")
                         val dateSend: String? = null,
                         @SerializedName("Text")
                         val text: String? = null,
                         @SerializedName("Order")
                         val orderInfo: OrderInfoListResponse? = null) {

    /**
     * Zero is the default when MessageID is missing, so it marks a message without an id.
     */
    val hasMessageId: Boolean
        get() = id != 0L

    /**
     * Only the exact string "1" makes this true; null or any other value gives false.
     */
    val isMy: Boolean
        get() = this.self == "1"
}
