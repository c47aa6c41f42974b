// Stands in for the app's SIP library (ru.priravik.voiplib): in-process call state, no network SIP.
package ru.priravik.voiplib.helper

import ru.priravik.voiplib.CallController
import ru.priravik.voiplib.core.CallStates

typealias CallListenerAdapter = ru.priravik.voiplib.core.CallListenerAdapter
typealias VoIpServiceConnection = ru.priravik.voiplib.core.CallServiceConnection

fun getCallState(controller: CallController?): Int = CallStates.getState(controller)
