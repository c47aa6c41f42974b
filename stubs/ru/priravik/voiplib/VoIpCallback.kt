// Stands in for the app's SIP library (ru.priravik.voiplib): in-process call state, no network SIP.
package ru.priravik.voiplib

/** Call events a screen or service listens to. */
interface VoIpCallback {
    fun onCallConnected()
    fun onCallEnded()
    fun onCallRejected()
    fun onCallResumed()
    fun onAudioStateChanged()
}

typealias CallListener = VoIpCallback
