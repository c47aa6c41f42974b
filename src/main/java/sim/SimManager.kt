package sim

import android.content.Context
import android.telephony.SubscriptionManager

/** The device's SIM cards: which slot voice calls go out through. */
class SimManager(private val context: Context) {
    /** The slot of the default voice SIM, -1 when there is none. */
    fun simSlot(): Int = SubscriptionManager.getSlotIndex(SubscriptionManager.getDefaultVoiceSubscriptionId())
}
