package app.order.commands

import app.order2.OrderAction

/** What the order screen's store asks its handlers to do. */
interface OrderCommand {

    /** The arrival at the start point of order [orderId] was reported: the order is to be read again. */
    data class ArrivalEvent(private val orderId: Long) : OrderCommand {
        fun orderId(): Long = orderId
    }

    /** The order [action] was run: the order is to be read again. */
    data class ActionEvent(val action: OrderAction) : OrderCommand
}
