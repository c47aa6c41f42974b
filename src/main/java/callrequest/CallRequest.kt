package callrequest

import remote.dto.CallType

/** A call for the server to place: its [type], whom to call ([destination]) and the order it is about. */
class CallRequest(
    private val type: CallType,
    private val destination: String,
    private val orderId: Long,
) {
    fun type() = type
    fun destination() = destination
    fun orderId() = orderId
}
