package remote.dto

import kotlinx.serialization.Serializable

/** How a call method reaches the client, as the server names it: dialled from the phone, or over SIP. */
@Serializable
enum class CallType {
    DIRECT_CALL,
    SIP_CALL,
}
