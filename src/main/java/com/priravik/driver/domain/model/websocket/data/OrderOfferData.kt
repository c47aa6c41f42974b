/*
 * Gson model for an order offer, with nullable id and text from JSON.
 */
package com.priravik.driver.domain.model.websocket.data

import com.google.gson.annotations.SerializedName

data class OrderOfferData(
        @SerializedName("id") val id: String?,
        @SerializedName("text") val text: String?
)
