/*
 * Gson-mapped result of sending a ticket message; the defaults give an empty, unsuccessful status.
 */
package com.priravik.driver.domain.model

import com.google.gson.annotations.SerializedName

data class StatusSendingTicketMessage(
    @SerializedName("ID") val ticketId: String = "",
    @SerializedName("Message") val message: String = "",
    @SerializedName("Success") val success: Boolean = false
)
