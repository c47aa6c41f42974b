/*
 * Handles the accept, reject and dismiss buttons of an order-offer notification. The companion
 * builds a broadcast PendingIntent for each button, carrying an action code and the order id, and
 * onReceive reads both back to route the call. Accept and reject clear the notification state and
 * open the order through a deep link. Dismiss clears the same state and reports the offer as
 * Closed to OrderService. Cleanup runs on the injected "single" coroutine scope, so onReceive
 * returns before it finishes.
 */
package com.priravik.driver.feature.notifications.offer

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.priravik.driver.api.services.OrderService
import com.priravik.driver.common.SoundEvent
import com.priravik.driver.data.cache.OrderOfferCache
import com.priravik.driver.feature.dialog.NotificationDialog
import com.priravik.driver.feature.notifications.NotificationCanceller
import com.priravik.driver.service.EventServiceManager
import com.priravik.driver.app.Session
import com.priravik.driver.util.ActivityLauncher
import com.priravik.driver.util.IntentReader
import com.priravik.driver.util.OrderIdParser
import com.priravik.driver.coroutines.launchCoroutine
import kotlinx.coroutines.CoroutineScope
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named

class OrderOfferNotificationReceiver : BroadcastReceiver(), KoinComponent {

    companion object {

        /**
         * Extra key written by buildIntent and read by onReceive.
         */
        private const val ARG_ORDER_ID = "order_id_str"

        /**
         * These codes must stay distinct, since each one also identifies its PendingIntent.
         */
        private const val REQUEST_ACCEPT = 0
        private const val REQUEST_REJECT = 1
        private const val REQUEST_DISMISS = 2

        fun getAcceptPendingIntent(context: Context, orderId: String?): PendingIntent {
            return buildIntent(context, REQUEST_ACCEPT, orderId)
        }

        fun getRejectPendingIntent(context: Context, orderId: String?): PendingIntent {
            return buildIntent(context, REQUEST_REJECT, orderId)
        }

        fun getDismissPendingIntent(context: Context, orderId: String?): PendingIntent {
            return buildIntent(context, REQUEST_DISMISS, orderId)
        }

        // The action code doubles as the request code, so each action gets its own PendingIntent
        private fun buildIntent(context: Context, action: Int, orderId: String?): PendingIntent {
            val intent = ActivityLauncher.createIntent(
                context,
                OrderOfferNotificationReceiver::class.java,
                "action" to action,
                ARG_ORDER_ID to orderId
            ).also {
                // Built from the package name, so package com.x yields
                // com.x.ORDER_OFFER_NOTIFICATION_ACTION.
                it.action = context.run { "$packageName.ORDER_OFFER_NOTIFICATION_ACTION" }
            }

            // FLAG_UPDATE_CURRENT lets a later build for the same action replace the extras, so
            // the pending intent carries the most recent order id.
            return PendingIntent.getBroadcast(context, action, intent, PendingIntent.FLAG_UPDATE_CURRENT)
        }
    }

    private val dialog by lazy { NotificationDialog(tag = "headsup") }
    private val service: OrderService by inject()
    private val scope: CoroutineScope by inject(named("single"))

    /**
     * The steps run in order inside the coroutine: cancel the notification, drop the cached offer
     * and notification entry, close system dialogs, and stop the offer sound. Only the dismiss
     * path passes closeOrder, which also sends status Closed for the parsed id and tells the
     * dialog.
     */
    private fun dismissNotification(context: Context, orderId: String, closeOrder: Boolean = false) {
        scope.launchCoroutine {
            NotificationCanceller(context).cancel()
            OrderOfferCache.remove(orderId)
            OrderOfferNotifications.remove(orderId)
            context.sendBroadcast(Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS))
            EventServiceManager.getInstance(context).stopEvent(SoundEvent.EVENT_ORDER_OFFERED)
            if (closeOrder) {
                val id = OrderIdParser.parse(orderId)
                service.updateOfferStatus(id, "Closed")
                dialog.onOfferClosed(id)
            }
        }
    }

    /**
     * Dismisses first without closing the order. If the id does not parse, nothing is opened. For
     * id 42 and accept, the deep link ends with id=42&source=OFFER&request=0.
     */
    private fun openOrder(context: Context, orderId: String, source: Int) {
        dismissNotification(context, orderId)
        OrderIdParser.parse(orderId)?.let {
            when (source) {
                REQUEST_ACCEPT -> dialog.onOfferAccepted()
                REQUEST_REJECT -> dialog.onOfferRejected(it)
            }
            val intent = Intent.parseUri(
                "exampledriver://app" +
                    "?action=openorder" +
                    "&id=$it" +
                    "&source=OFFER" +
                    "&request=$source",
                0
            )
            // The intent is limited to the app package from Session. NEW_TASK is needed because a
            // receiver's context is not an activity. runCatching drops any failure to start the
            // activity.
            intent.`package` = Session.AppComponent.get().provideAppPackage()
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            runCatching { context.startActivity(intent) }
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        // A broadcast without an order id is ignored, and any action code other than the three
        // below does nothing.
        val orderId = intent.getStringExtra(ARG_ORDER_ID) ?: return
        when (IntentReader.getInt(intent, "action")) {
            REQUEST_ACCEPT -> openOrder(context, orderId, REQUEST_ACCEPT)
            REQUEST_REJECT -> openOrder(context, orderId, REQUEST_REJECT)
            REQUEST_DISMISS -> dismissNotification(context, orderId, true)
        }
    }
}
