package app.events

import android.content.Context
import android.content.Intent
import com.priravik.remote.dto.push.PushMessage
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/**
 * The signed-in driver's app-wide events: what a request or a screen posts for the open screens,
 * and push messages that reach the app other than by FCM.
 */
class AppEventBus(private val context: Context) {

    private val mutableEvents = MutableSharedFlow<Any>(extraBufferCapacity = 16)
    val events: SharedFlow<Any> = mutableEvents

    fun post(event: Any) {
        mutableEvents.tryEmit(event)
    }

    /**
     * Hands [message] to the open screen as the FCM service does for a push that comes while the
     * app is in the foreground, marked [isDelivered] or not.
     */
    fun publish(message: PushMessage, isDelivered: Boolean) {
        val intent = Intent(context.packageName + ".push.fcm_message")
        intent.setPackage(context.packageName)
        intent.putExtra("push", message.copy(isDelivered = isDelivered))
        context.sendBroadcast(intent)
        post(message)
    }
}
