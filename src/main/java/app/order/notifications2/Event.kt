package app.order.notifications2

import app.order.notifications.OrderNotification
import app.order.notifications.OrderNotifications

/** What the order alerts screen's handlers report back to its reducer. */
sealed class Event {
    sealed class Notifications : Event() {
        object Loading : Notifications()

        /** The alerts, and the one the driver has chosen (null while none is). */
        data class Loaded(
            val notifications: List<OrderNotification>,
            val selectedNotification: OrderNotification?,
        ) : Notifications()

        data class LoadError(val error: Throwable) : Notifications()

        /** The alerts after the choice. */
        data class Selected(val notifications: OrderNotifications) : Notifications()

        data class SelectionError(val error: Throwable) : Notifications()
    }
}

/** The alert the driver has chosen: the first one marked selected, null while none is. */
val OrderNotifications.selectedNotification: OrderNotification?
    get() = notifications.firstOrNull { it.isSelected }
