/*
 * Handles Firebase push messages and token refreshes for the driver app. Each incoming push is
 * turned into a PushMessage on an injected coroutine scope and sent down one path. Host pushes go
 * to HostHandler. Empty messages are only confirmed. When the app is visible and unlocked, the
 * message is broadcast to it. Otherwise the message is confirmed if needed, saved, and shown in a
 * notification. A new token is broadcast so other code can register it.
 */
package com.priravik.driver.push

import android.content.Intent

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.priravik.driver.app.DriverApplication
import com.priravik.driver.coroutines.launchCoroutine
import com.priravik.driver.domain.interactor.PushMessageInteractor
import com.priravik.driver.feature.notifications.NotificationManager
import com.priravik.driver.feature.uri.HostHandler
import com.priravik.remote.dto.push.PushMessage
import com.priravik.remote.dto.push.PushMessageParams

import kotlinx.coroutines.CoroutineScope

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named

import java.util.concurrent.CancellationException
import org.koin.core.qualifier.named

class MyFcmListenerService : FirebaseMessagingService(), KoinComponent {

    private val interactor: PushMessageInteractor by inject()
    private val scope: CoroutineScope by inject(named("single"))
    /**
     * lazy delays building the NotificationManager until its first use inside the coroutine, and
     * it is built with the service as its context.
     */
    private val notificationManager by lazy { NotificationManager(this) }

    override fun onMessageReceived(push: RemoteMessage) {
        scope.launchCoroutine {
            val pushMessage = PushMessage(
                    push.data["messageid"],
                    push.data["message"],
                    push.data["orderid"],
                    push.data["messagetype"],
                    PushMessageParams.parse(push.data["params"])
            )
            // Order matters: the ADD_HOST check runs first, so a host push with no text still
            // passes its hosts. When the app is in the foreground, the push is only broadcast,
            // not confirmed or saved here.
            when {
                // сообщения, которые переносят хосты, не показываем и не сохраняем, только передаём хосты
                pushMessage.type == "ADD_HOST" -> {
                    // If the push has no params or no hosts, an empty list is passed.
                    HostHandler.handleHosts(this@MyFcmListenerService, pushMessage.params?.hosts.orEmpty())
                }
                // пустые сообщения не показываем, только подтверждаем доставку
                isEmptyMessage(pushMessage) -> deliverMessage(pushMessage)

                // приложение на экране, уведомляем напрямую
                DriverApplication.isAppInForeground() && !DriverApplication.isKeyguardLocked() -> sendMessageBroadcast(pushMessage)
                else -> {
                    if (pushMessage.needsDelivery) {
                        deliverMessage(pushMessage)
                    }
                    // saveMessage checks isDelivered itself, so the same message is not stored
                    // again after it has been delivered.
                    saveMessage(pushMessage)
                    showMessagesNotification()
                }
            }
        }
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        sendRegisterBroadcast(token)
    }

    private fun isEmptyMessage(pushMessage: PushMessage): Boolean {
        return pushMessage.message.isNullOrEmpty()
    }

    private fun sendRegisterBroadcast(token: String) {
        val intent = Intent()
        // The action is the package name followed by a fixed suffix. A receiver must register for
        // that exact string and read the "token" extra.
        intent.action = packageName + ".push.fcm_register"
        intent.putExtra("token", token)
        sendBroadcast(intent)
    }

    private fun sendMessageBroadcast(pushMessage: PushMessage) {
        val intent = Intent()
        intent.action = packageName + ".push.fcm_message"
        // Passing the PushMessage as an extra means it must be Parcelable or Serializable.
        intent.putExtra("push", pushMessage)
        sendBroadcast(intent)
    }

    private suspend fun deliverMessage(pushMessage: PushMessage) {
        interactor.deliver(pushMessage, status = "Delivered")
    }

    private suspend fun saveMessage(pushMessage: PushMessage) {
        try {
            if (!pushMessage.isDelivered){
                interactor.save(pushMessage)
            }
        } catch (ex: CancellationException) {
            throw ex
        } catch (ignore: Exception) {}
    }

    private suspend fun showMessagesNotification() {
        // The notification is cleared first and then rebuilt from every stored undelivered
        // message, not just this push. If none remain, no notification is shown.
        notificationManager.clear()
        val messages = interactor.loadUndelivered()
        if (messages.isNotEmpty()) {
            notificationManager.show(messages)
        }
    }

    companion object
}
