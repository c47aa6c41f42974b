// Stands in for the app's SIP library (ru.priravik.voiplib): in-process call state, no network SIP.
package ru.priravik.voiplib

import ru.priravik.voiplib.core.CallStates
import java.util.concurrent.CopyOnWriteArrayList

/** One call: its state (ringing, active, ended) and the listeners told of each change. */
class CallController(val peerName: String) {
    @Volatile
    var state: Int = CallStates.INCOMING
        private set
    private val listeners = CopyOnWriteArrayList<VoIpCallback>()
    private val dtmf = StringBuilder()

    fun addListener(listener: VoIpCallback) {
        if (!listeners.contains(listener)) listeners.add(listener)
    }

    fun removeListener(listener: VoIpCallback) {
        listeners.remove(listener)
    }

    /** Answers a ringing call; it becomes active. */
    fun answer() {
        if (state != CallStates.INCOMING) return
        state = CallStates.ACTIVE
        listeners.forEach { it.onCallConnected() }
        listeners.forEach { it.onAudioStateChanged() }
    }

    /** Ends the call: a ringing one is rejected, an active one finished. */
    fun hangUp() {
        val was = state
        if (was == CallStates.ENDED) return
        state = CallStates.ENDED
        ru.priravik.voiplib.core.CallRegistry.callEnded(this)
        if (was == CallStates.INCOMING) listeners.forEach { it.onCallRejected() }
        listeners.forEach { it.onCallEnded() }
    }

    fun endCall() = hangUp()

    fun sendDtmf(digit: String) {
        if (state == CallStates.ACTIVE) dtmf.append(digit)
    }

    /** The tones sent during the call. */
    fun sentDtmf(): String = dtmf.toString()

    fun updateAudioState() {
        listeners.forEach { it.onAudioStateChanged() }
    }
}
