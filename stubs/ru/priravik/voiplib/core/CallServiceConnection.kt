// Stands in for the app's SIP library (ru.priravik.voiplib): in-process call state, no network SIP.
package ru.priravik.voiplib.core

import android.content.ComponentName
import android.content.Context
import android.content.ServiceConnection
import android.os.Binder
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import ru.priravik.voiplib.CallController
import ru.priravik.voiplib.VoIpCall

/**
 * Connection to the running call service. The library's service lives in the app's own process, so
 * binding hands over the running [VoIpCall] directly.
 */
open class CallServiceConnection : ServiceConnection {
    private var binder: VoIpCall.CallBinder? = null
    var isBound = false
        private set

    fun isConnected(): Boolean = binder != null

    fun getController(): CallController? = binder?.service?.controller

    fun getVoIpService(): CallController? = getController()

    open fun bind(context: Context) {
        isBound = true
        Handler(Looper.getMainLooper()).post {
            if (!isBound) return@post
            val service = VoIpCall.running
            val component = ComponentName(context, service?.javaClass ?: VoIpCall::class.java)
            if (service == null) onNullBinding(component) else onServiceConnected(component, service.onBind(null))
        }
    }

    open fun unbind(context: Context) {
        if (!isBound) return
        isBound = false
        if (binder != null) onServiceDisconnected(null)
    }

    override fun onServiceConnected(name: ComponentName?, service: IBinder) {
        binder = service as? VoIpCall.CallBinder
        if (binder == null) onError(IllegalStateException("not a call service: $name"))
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        binder = null
    }

    override fun onNullBinding(name: ComponentName?) {}

    open fun onError(error: Throwable) {}
}
