package calltypes

/** Which call types an order offers: the order, the call settings in force and the client asked for (null: the first). */
class AvailableTypesRequest(
    private val orderId: Long,
    private val callSettings: CallSettings,
    private val preferredType: Long?,
) {
    fun orderId() = orderId
    fun callSettings() = callSettings
    fun preferredType() = preferredType

    /** SIP on, off, or not set (null). */
    class CallSettings(private val sipEnabled: Boolean?) {
        fun sipEnabled() = sipEnabled
    }
}
