package app.order.notifications2

import app.order.notifications.OrderNotification

/** What the order alerts screen's store asks its handlers to do. */
sealed class Command {
    /** Load the driver's order alerts. */
    object LoadCommand : Command()

    /** Make [notification] the driver's chosen alert. */
    data class SelectCommand(val notification: OrderNotification) : Command()
}
