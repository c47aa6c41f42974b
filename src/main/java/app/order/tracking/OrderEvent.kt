/*
 * Declares the order screen's dialog and button events as a sealed hierarchy. A `when` over
 * OrderDialogEvent must therefore cover all twenty cases or fall back to `else`. Object cases
 * compare by identity. Data-class cases compare by their fields.
 */
package app.order.tracking

/** Events of the order screen. */
sealed interface OrderEvent {

    /** What the driver did in the order screen's dialogs and buttons; each is tracked once. */
    sealed interface OrderDialogEvent : OrderEvent {
        object TimeActive : OrderDialogEvent
        /**
         * The flag makes a chat opened as client and one opened otherwise two unequal events.
         */
        data class ChatActive(val isClient: Boolean) : OrderDialogEvent
        object CallActive : OrderDialogEvent
        object CallActiveDone : OrderDialogEvent
        object CallConClient : OrderDialogEvent
        /**
         * Two NavigatorActive events with the same orderId are equal, for example
         * NavigatorActive(5) == NavigatorActive(5).
         */
        data class NavigatorActive(val orderId: Long) : OrderDialogEvent
        object TransactionActions : OrderDialogEvent
        data class OrderRequestCancel(val orderId: Long) : OrderDialogEvent
        object StartWaiting : OrderDialogEvent
        object NotificationWaiting : OrderDialogEvent
        data class OrderCancel(val orderId: Long) : OrderDialogEvent
        object SharedCancel : OrderDialogEvent
        object CallMeConfirm : OrderDialogEvent
        object CallMeNo : OrderDialogEvent
        object ClientLeavesConfirm : OrderDialogEvent
        object ClientLeavesYes : OrderDialogEvent
        object ClientLeavesNo : OrderDialogEvent
        object FiscalizeConfirm : OrderDialogEvent
        object FiscalizeYes : OrderDialogEvent
        object FiscalizeNo : OrderDialogEvent
    }
}
