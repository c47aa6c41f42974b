// Stands in for the app's SIP library (ru.priravik.voiplib): in-process call state, no network SIP.
package ru.priravik.voiplib

import android.app.Service
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.os.Binder
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import ru.priravik.voiplib.core.CallRegistry
import ru.priravik.voiplib.core.CallServiceConnection
import ru.priravik.voiplib.core.CallStates

/**
 * The service that holds the current call while it rings and runs. Started with the caller's name
 * in EXTRA_SIP_PEER_NAME once the registry has a ringing call.
 */
abstract class VoIpCall : Service() {
    inner class CallBinder : Binder() {
        val service: VoIpCall get() = this@VoIpCall
    }

    private val binder = CallBinder()
    private val connection = CallServiceConnection()
    val handler = Handler(Looper.getMainLooper())
    var controller: CallController? = null
        private set
    private var peerName: String = ""

    protected abstract fun getCallStateListener(): VoIpCallback

    fun getServiceConnection(): CallServiceConnection = connection

    override fun onCreate() {
        super.onCreate()
        running = this
    }

    override fun onDestroy() {
        controller?.removeListener(getCallStateListener())
        if (running === this) running = null
        super.onDestroy()
    }

    override fun onBind(intent: Intent?): IBinder = binder

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val call = CallRegistry.currentCall
        if (intent != null && call != null && controller !== call) {
            peerName = intent.getStringExtra("EXTRA_SIP_PEER_NAME") ?: call.peerName
            controller = call
            connection.onServiceConnected(null, binder)
            startCall()
        }
        return START_NOT_STICKY
    }

    /** Follows the call's events from here on. */
    open fun startCall() {
        controller?.addListener(getCallStateListener())
    }

    protected open fun stopRinging() {}

    protected fun finishCallFromListener() {
        controller?.removeListener(getCallStateListener())
        stopForeground(true)
        stopSelf()
    }

    protected fun rejectCallFromListener() = finishCallFromListener()

    protected fun resumeCallUi() {
        controller?.updateAudioState()
    }

    fun getCallAudio(): AudioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager

    fun getCallerName(): String = peerName

    protected fun getCallerText(): String = peerName

    @Suppress("DEPRECATION")
    fun isBluetoothAvailable(): Boolean = getCallAudio().isBluetoothScoAvailableOffCall && getCallAudio().isBluetoothA2dpOn

    fun isCallEnded(): Boolean = CallStates.getState(controller) == CallStates.ENDED

    companion object {
        @Volatile
        var running: VoIpCall? = null
            internal set
    }
}
