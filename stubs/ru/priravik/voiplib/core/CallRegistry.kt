// Stands in for the app's SIP library (ru.priravik.voiplib): in-process call state, no network SIP.
package ru.priravik.voiplib.core

import ru.priravik.voiplib.CallController

/** The current call. An incoming call is raised with [incomingCall] (here in place of a SIP INVITE). */
class CallRegistry {
    companion object {
        @Volatile
        var currentCall: CallController? = null
            private set
        val mediaKeyHandler = MediaKeyHandler()
        val audioFocus = AudioFocus()

        /** A call from [peerName] arrives and rings; a call already going on keeps its place. */
        @JvmStatic
        fun incomingCall(peerName: String): CallController? {
            val current = currentCall
            if (current != null && current.state != CallStates.ENDED) return null
            return CallController(peerName).also { currentCall = it }
        }

        internal fun callEnded(call: CallController) {
            if (currentCall === call) currentCall = null
            audioFocus.abandon()
        }
    }
}
