/*
 * Suspends on the dialog until it yields one answer, ACCEPT or REJECT from its buttons or CLOSE on
 * any other dismissal, then turns that answer into the receiver's matching pending intent for the
 * message's order and sends it.
 */
package com.priravik.driver.feature.pushmessages.dialogs

import android.app.Activity
import android.app.PendingIntent
import androidx.appcompat.app.AlertDialog
import com.priravik.R
import com.priravik.driver.feature.notifications.offer.OrderOfferNotificationReceiver
import com.priravik.remote.dto.push.PushMessage
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * An order offer (type OFFER) as a dialog, answered as its heads-up notification is: "Request the order" and
 * "Reject" open the order through the offer's receiver, closing the dialog otherwise reports the offer closed.
 */
class OfferDialogHandler(private val activity: Activity) : DialogHandler {

    override suspend fun handle(message: PushMessage) {
        val orderId = message.orderId
        val answer = show(message)
        // The dialog is shown even when the message has no order id; then the answer is dropped
        // and nothing is sent.
        if (orderId.isNullOrEmpty()) return
        val intent = when (answer) {
            ACCEPT -> OrderOfferNotificationReceiver.getAcceptPendingIntent(activity, orderId)
            REJECT -> OrderOfferNotificationReceiver.getRejectPendingIntent(activity, orderId)
            else -> OrderOfferNotificationReceiver.getDismissPendingIntent(activity, orderId)
        }
        // A pending intent that was already cancelled is ignored; any other failure of send is
        // thrown on.
        runCatching { intent.send() }.exceptionOrNull()?.let { if (it !is PendingIntent.CanceledException) throw it }
    }

    private suspend fun show(message: PushMessage): Int = suspendCancellableCoroutine { cont ->
        val dialog = AlertDialog.Builder(activity)
            .setTitle(message.title)
            .setMessage(message.text)
            .setPositiveButton(R.string.DoRequest) { _, _ -> if (cont.isActive) cont.resume(ACCEPT) }
            .setNegativeButton(R.string.CallReject) { _, _ -> if (cont.isActive) cont.resume(REJECT) }
            .create()
        // A button press dismisses the dialog too, so this runs after it; the isActive check keeps
        // the answer already given.
        dialog.setOnDismissListener { if (cont.isActive) cont.resume(CLOSE) }
        cont.invokeOnCancellation { dialog.dismiss() }
        dialog.show()
    }

    private companion object {
        const val ACCEPT = 0
        const val REJECT = 1
        const val CLOSE = 2
    }
}
