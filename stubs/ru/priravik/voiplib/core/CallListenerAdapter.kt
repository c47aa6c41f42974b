// Stands in for the app's SIP library (ru.priravik.voiplib): in-process call state, no network SIP.
package ru.priravik.voiplib.core

import ru.priravik.voiplib.VoIpCallback

open class CallListenerAdapter : VoIpCallback {
    override fun onCallConnected() {}
    override fun onCallEnded() {}
    override fun onCallRejected() {}
    override fun onCallResumed() {}
    override fun onAudioStateChanged() {}
}
