package app.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A push message the server attaches to a response ("UniversalDialog"), shaped like an FCM data push. */
@Serializable
data class PushPayload(
    @SerialName("messageid") val messageId: String? = null,
    @SerialName("message") val message: String? = null,
    @SerialName("orderid") val orderId: String? = null,
    @SerialName("messagetype") val messageType: String? = null,
    @SerialName("params") val params: String? = null
)
