package com.priravik.driver.domain.model

import com.google.gson.annotations.SerializedName

/**
 * Message out of WebSocket channel.
 */
data class WebSocketMessage(
        @SerializedName("type") val type: String?,
        @SerializedName("data") val data: String?,
        @SerializedName("event") val event: String?,
        @SerializedName("guid") val guid: String?
)
