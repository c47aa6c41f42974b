// Stands in for the app's SIP library (ru.priravik.voiplib): in-process call state, no network SIP.
package ru.priravik.voiplib.core

import ru.priravik.voiplib.CallController

object CallStates {
    const val ENDED = 0
    const val CONNECTING = 4
    const val INCOMING = 5
    const val ACTIVE = 6

    @JvmStatic
    fun getState(controller: CallController?): Int = controller?.state ?: ENDED
}
