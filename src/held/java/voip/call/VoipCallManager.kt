/*
 * Drives a SIP voice session by binding to a VoIP service, registering with the server, answering
 * or rejecting incoming calls and publishing the connection state. startSip packs the credentials
 * into bind extras, starts watching the phone's cellular call state and binds. When the service
 * connects, SipServiceConnection attaches the call listener, tries to register and starts a 500 ms
 * poll that writes the state to SetVoIpConnectionState. The cellular call state is kept in
 * callActive, which the listener reads to choose how to answer. stopSipCall removes the
 * phone-state listener, ends a live call and unbinds, and a disconnect cancels the poll and
 * publishes Disconnected.
 */
package voip.call

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.IBinder
import android.telephony.PhoneStateListener
import android.telephony.TelephonyCallback
import android.telephony.TelephonyManager
import androidx.core.content.getSystemService
import androidx.core.os.bundleOf
import com.quararo.voip.VoIpCallService
import app.repository.getModule
import app.sound2.VoiceEnabledWriter
import app.sound2.getCallModule
import app.component.getAppComponent
import app.profile.ProfileComponents
import hg.SetVoIpConnectionState
import ia0.CallEventListener
import ia0.CallStateHelper
import ia0.ServiceConnectionAdapter
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch
import kz.ResetSipData
import kz.ShouldStopVoipAfterCall
import kz.SipData
import kz.getResetSipModule
import kz.getShouldStopModule
import lk.LocaleHelper
import n90.BackgroundExecutor
import n90.MobileCellHelper
import ok.VoipConnectionStates
import xi0.AppLogger
import app.config.AppConfiguration
import zg.repeatEvery

/**
 * Every coroutine in this class is launched in scope, so cancelling that scope also stops the
 * state poll and any pending state writes.
 */
internal class VoipCallManager(
    private val scope: CoroutineScope,
    private val context: Context,
    private val mobileCellHelper: MobileCellHelper,
    private val setVoIpConnectionState: SetVoIpConnectionState,
    private val setCalling: VoiceEnabledWriter,
    private val checkNetworkQualityFlag: CheckNetworkQualityFlag,
    private val sipLoggerFeature: SipLoggerFeature,
    private val isShouldStopVoipAfterCall: ShouldStopVoipAfterCall,
    private val resetSipData: ResetSipData,
) {

    /**
     * Builds each dependency from the context and stores the application context, so the stored
     * context outlives any Activity that was passed in.
     */
    constructor(context: Context) : this(
        scope = ProfileComponents.get(context).scope(),
        context = context.applicationContext,
        mobileCellHelper = MobileCellHelper(context.applicationContext),
        setVoIpConnectionState = context.getAppComponent().voipConnectionState(),
        setCalling = context.getCallModule().voiceEnabledWriter().value,
        checkNetworkQualityFlag = CheckNetworkQualityFlag(context.getModule().networkSettingsRepository()),
        sipLoggerFeature = createSipLoggerFeature(context),
        isShouldStopVoipAfterCall = context.getShouldStopModule().shouldStopVoipAfterCall().value,
        resetSipData = context.getResetSipModule().resetSipData().value,
    )

    /**
     * Resolved on first use; getSystemService may yield null, so every use below goes through a
     * safe call.
     */
    private val telephonyManager = lazy { createTelephonyManager() }

    private var sessionJob: Job? = null
    private val serviceConnection = SipServiceConnection()
    private var phoneStateListener: PhoneStateListener? = null
    private var telephonyCallback: TelephonyCallback? = null
    /**
     * True while the phone's cellular call state is anything but idle; written by handleCallState
     * and read when a SIP call comes in.
     */
    private var callActive = false

    private val voipCallListener = object : CallEventListener() {

        override fun onIncomingCall(remote: String) {
            sipLoggerFeature.log("Incoming call")
            runCatching {
                when {
                    // With no cell available the incoming SIP call is stopped, during a cellular
                    // call it is answered as busy, and otherwise it is answered; any failure,
                    // including a missing voipCall, is only logged.
                    !mobileCellHelper.isCellAvailable(context) ->
                        serviceConnection.voipCall!!.stopCall()
                    callActive -> serviceConnection.voipCall!!.answerCallBusy()
                    else -> serviceConnection.voipCall!!.answerCall()
                }
            }.exceptionOrNull()?.let(AppLogger::d)
        }

        override fun onRinging(peerName: String) {
            sipLoggerFeature.log("Ringing")
            // The service is started on the background executor rather than on the thread that
            // delivers the callback.
            BackgroundExecutor.execute { startVoipService(peerName) }
        }

        override fun onCallEnded() {
            super.onCallEnded()
            // When the stop-after-call flag is set, the stored SIP data is cleared once the call
            // ends.
            if (isShouldStopVoipAfterCall.get()) {
                resetSipData.reset()
            }
        }

        override fun onError(message: String) {
            sipLoggerFeature.log("Error: $message")
            AppLogger.d(RuntimeException(message))
        }

        private fun startVoipService(peerName: String) {
            runCatching {
                val intent = Intent(context, VoIpCallService::class.java)
                    .putExtra("EXTRA_SIP_PEER_NAME", peerName)
                context.startService(intent)
            }.exceptionOrNull()?.let(AppLogger::d)
        }
    }

    private fun createTelephonyManager() =
        context.getSystemService<TelephonyManager>()

    private fun buildUserAgent() = AppConfiguration.getInstance().run {
        String.format(
            LocaleHelper.normalize(Locale.getDefault()),
            "Acme Fleet Android/%s (%d)",
            driverName(""),
            appVersionCode
        )
    }

    private inner class SipServiceConnection : ServiceConnectionAdapter() {
        override fun onServiceConnected(name: ComponentName?, binder: IBinder) {
            super.onServiceConnected(name, binder)
            scope.launch {
                runCatching {
                    voipCall!!.addCallListener(voipCallListener)
                    // Registration is skipped only when a high-quality network is required and no
                    // cell is available; for example, flag true and no cell skips tryRegister, but
                    // the listener stays attached.
                    val isHighQualityNetworkRequired = checkNetworkQualityFlag.check()
                    if (!isHighQualityNetworkRequired || mobileCellHelper.isCellAvailable(context)) {
                        sipLoggerFeature.log("Try register")
                        voipCall!!.tryRegister()
                    }
                }.exceptionOrNull()?.let(AppLogger::d)
                // The poll starts only if the connection is still bound by the time this coroutine
                // runs.
                if (isBound) {
                    // Because -1 differs from every reported state, the first tick always logs.
                    var lastState = -1
                    // Polls the call state every 500 ms and publishes it
                    sessionJob = flow<Unit> {
                        // A missing voipCall counts as state 0, the same value that is logged on
                        // disconnect.
                        val state = voipCall?.let(CallStateHelper::stateOf) ?: 0
                        if (lastState != state) {
                            lastState = state
                            sipLoggerFeature.log(CallStateHelper.nameOf(lastState))
                        }
                        // The state is published on every tick whether or not it changed; only the
                        // logging skips repeated states.
                        setVoIpConnectionState.set(VoipConnectionStates.fromState(state))
                    }
                        .repeatEvery(500L)
                        .launchIn(scope)
                }
            }
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            super.onServiceDisconnected(name)
            // The poll is cancelled first so that it cannot overwrite the Disconnected state
            // published below.
            sessionJob?.cancel()
            sipLoggerFeature.log(CallStateHelper.nameOf(0))
            scope.launch {
                setVoIpConnectionState.set(VoipConnectionStates.Disconnected)
            }
        }
    }

    @Suppress("DEPRECATION")
    private fun registerPhoneStateListener() {
        // Cleared before each registration so that a value from an earlier session doesn't carry
        // over until the first callback arrives.
        callActive = false
        // API 31 and later use TelephonyCallback on the main executor. Older versions use the
        // deprecated PhoneStateListener, and its listen call is wrapped so that a failure is
        // ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            telephonyCallback = object : TelephonyCallback(), TelephonyCallback.CallStateListener {
                override fun onCallStateChanged(state: Int) {
                    handleCallState(state)
                }
            }.also { callback ->
                telephonyManager.value?.registerTelephonyCallback(context.mainExecutor, callback)
            }
        } else {
            phoneStateListener = object : PhoneStateListener() {
                override fun onCallStateChanged(state: Int, incomingNumber: String?) {
                    super.onCallStateChanged(state, incomingNumber)
                    handleCallState(state)
                }
            }.also { listener ->
                runCatching {
                    telephonyManager.value?.listen(listener, PhoneStateListener.LISTEN_CALL_STATE)
                }
            }
        }
    }

    @Suppress("DEPRECATION")
    private fun unregisterPhoneStateListener() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            telephonyCallback?.let { callback ->
                telephonyManager.value?.unregisterTelephonyCallback(callback)
            }
            // The fields are cleared after unregistering so that a repeated stop does nothing.
            telephonyCallback = null
        } else if (phoneStateListener != null) {
            runCatching {
                telephonyManager.value?.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE)
            }
            phoneStateListener = null
        }
    }

    @Suppress("DEPRECATION")
    private fun handleCallState(state: Int) {
        // Ringing and off-hook both count as active; only idle clears the flag.
        callActive = state != android.telephony.TelephonyManager.CALL_STATE_IDLE
        scope.launch { setCalling.saveEnabled(callActive) }
    }

    /**
     * The credentials and the user agent reach the service as bind extras.
     */
    fun startSip(sipData: SipData) {
        scope.launch {
            val extras = bundleOf(
                "EXTRA_SIP_LOGIN" to sipData.login(),
                "EXTRA_SIP_PASSWORD" to sipData.password(),
                "EXTRA_SIP_REG_ADDR" to sipData.regAddress(),
                "EXTRA_SIP_STUN_ADDR" to sipData.stunAddress(),
                "EXTRA_SIP_USER_AGENT" to buildUserAgent(),
            )
            // An existing binding is torn down first, which also removes the old phone-state
            // listener before a new one is registered.
            if (serviceConnection.isBound) {
                stopSipCall()
            }
            registerPhoneStateListener()
            serviceConnection.bind(context, extras)
        }
    }

    fun stopSipCall() {
        unregisterPhoneStateListener()
        runCatching {
            // stopCall is sent only while bound and when stateOf reports a value above 3; the
            // unbind below runs in every case.
            if (serviceConnection.isBound && CallStateHelper.stateOf(serviceConnection.voipCall) > 3) {
                serviceConnection.voipCall!!.stopCall()
            }
        }.exceptionOrNull()?.let(AppLogger::d)
        serviceConnection.unbind(context)
    }
}
