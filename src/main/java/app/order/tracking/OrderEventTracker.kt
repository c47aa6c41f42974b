/*
 * Turns order dialog events from a command stream into analytics calls and emits nothing
 * downstream. handle keeps only OrderDialogEvent values and runs trackCommand for each one inside
 * an empty flow, so the stream is used only for its side effects. trackCommand maps each event
 * type to one or two named tracker events, some with parameters added in the track builder block.
 * A confirmation dialog's shown event and its YES/NO button events share one code value.
 */
package app.order.tracking

import app.analytics.AnalyticsTracker
import app.analytics.track
import app.order.tracking.OrderEvent.OrderDialogEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

class OrderEventTracker(
    private val analyticsTracker: AnalyticsTracker
) : ActionSource {

    /**
     * Because flow {} never calls emit, the returned flow completes without values, and callers
     * only see the tracking calls.
     */
    override fun handle(commands: Flow<Any>): Flow<Any> =
        commands.filterIsInstance<OrderDialogEvent>().flatMapLatest { event ->
            flow { trackCommand(event) }
        }

    /**
     * The when is the expression body and has no else branch, so the compiler requires a branch
     * for every OrderDialogEvent case. The function returns whatever the chosen track call
     * returns.
     */
    private fun trackCommand(event: OrderDialogEvent) =
        when (event) {
            is OrderDialogEvent.TimeActive -> analyticsTracker.track("bTimeActive")

            is OrderDialogEvent.ChatActive ->
                analyticsTracker.track(
                    if (event.isClient) "bChatClient"
                    else "bChatOperator"
                ) {
                    // The two chat events differ only in name: isClient true picks bChatClient and
                    // false picks bChatOperator, and both set st_order to 1.
                    put("st_order", 1)
                }

            OrderDialogEvent.CallActive ->
                analyticsTracker.track("bCallActiveD")

            OrderDialogEvent.CallActiveDone -> {
                // Two events are sent in order: first the YES answer on the ORDER_CONFIRM_CALL_ME
                // dialog, then cCallActiveD. Swapping them changes the sequence the tracker
                // receives.
                analyticsTracker.track("bNotification") {
                    put("button", "YES")
                    put("code", "ORDER_CONFIRM_CALL_ME")
                    put("channel", "LocalDialog")
                }
                analyticsTracker.track("cCallActiveD")
            }

            OrderDialogEvent.CallConClient ->
                analyticsTracker.track("bCallConClient") {
                    put("st_order", 1)
                }

            is OrderDialogEvent.NavigatorActive ->
                analyticsTracker.track("bNavigatorActive") {
                    // Events that carry an order id pass it as id_order, and the other branches
                    // send no order identifier.
                    put("id_order", event.orderId)
                }
            OrderDialogEvent.TransactionActions ->
                analyticsTracker.track("bTransactionActions") {
                    put("st_order", 1)
                }
            is OrderDialogEvent.OrderRequestCancel ->
                analyticsTracker.track("bOrderRequestCancel") {
                    put("id_order", event.orderId)
                }

            is OrderDialogEvent.StartWaiting ->
                analyticsTracker.track("bStartWaiting")

            is OrderDialogEvent.NotificationWaiting ->
                analyticsTracker.track("wNotification") {
                    // Dialog-shown events use wNotification with only code and channel. The
                    // matching button events below reuse the same code under bNotification and add
                    // button YES or NO.
                    put("code", "SHARED_INTERCITY_CONFIRM_CANCEL")
                    put("channel", "LocalDialog")
                }

            is OrderDialogEvent.OrderCancel -> {
                analyticsTracker.track("bNotification") {
                    put("button", "YES")
                    put("code", "SHARED_INTERCITY_CONFIRM_CANCEL")
                    put("channel", "LocalDialog")
                }
                // OrderCancel logs the YES answer first, then sOrderCancel with the order id, so
                // the cancel event always follows its confirmation.
                analyticsTracker.track("sOrderCancel") {
                    put("id_order", event.orderId)
                }
            }

            is OrderDialogEvent.SharedCancel ->
                analyticsTracker.track("bNotification") {
                    // SharedCancel is the NO answer to the same SHARED_INTERCITY_CONFIRM_CANCEL
                    // dialog and sends no follow-up event.
                    put("button", "NO")
                    put("code", "SHARED_INTERCITY_CONFIRM_CANCEL")
                    put("channel", "LocalDialog")
                }

            is OrderDialogEvent.CallMeConfirm ->
                analyticsTracker.track("wNotification") {
                    put("code", "ORDER_CONFIRM_CALL_ME")
                    put("channel", "LocalDialog")
                }

            is OrderDialogEvent.CallMeNo ->
                analyticsTracker.track("bNotification") {
                    put("button", "NO")
                    put("code", "ORDER_CONFIRM_CALL_ME")
                    put("channel", "LocalDialog")
                }

            is OrderDialogEvent.ClientLeavesConfirm ->
                analyticsTracker.track("wNotification") {
                    put("code", "ORDER_CONFIRM_CLIENT_LEAVES")
                    put("channel", "LocalDialog")
                }

            is OrderDialogEvent.ClientLeavesYes ->
                analyticsTracker.track("bNotification") {
                    put("button", "YES")
                    put("code", "ORDER_CONFIRM_CLIENT_LEAVES")
                    put("channel", "LocalDialog")
                }

            is OrderDialogEvent.ClientLeavesNo ->
                analyticsTracker.track("bNotification") {
                    put("button", "NO")
                    put("code", "ORDER_CONFIRM_CLIENT_LEAVES")
                    put("channel", "LocalDialog")
                }

            is OrderDialogEvent.FiscalizeConfirm ->
                analyticsTracker.track("wNotification") {
                    put("code", "ORDER_CONFIRM_FISCALIZE")
                    put("channel", "LocalDialog")
                }

            is OrderDialogEvent.FiscalizeYes ->
                analyticsTracker.track("bNotification") {
                    put("button", "YES")
                    put("code", "ORDER_CONFIRM_FISCALIZE")
                    put("channel", "LocalDialog")
                }

            is OrderDialogEvent.FiscalizeNo -> {
                // FiscalizeNo has a block body, but like the other NO answers it sends a single
                // bNotification event.
                analyticsTracker.track("bNotification") {
                    put("button", "NO")
                    put("code", "ORDER_CONFIRM_FISCALIZE")
                    put("channel", "LocalDialog")
                }
            }
        }
}
