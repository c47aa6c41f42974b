package remote.dto

import kotlinx.serialization.Serializable

/** The body of a call request: the call's type, whom to call and the order it is about. */
@Serializable
data class CallPayload(val type: String, val destination: String, val orderId: Long)
