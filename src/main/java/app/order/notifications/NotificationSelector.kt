package app.order.notifications

/** Chooses one of the driver's order alerts; gives the alerts as the server now has them. */
class NotificationSelector(
    private val remoteRepository: NotificationsRemoteRepository,
) {
    suspend fun select(notification: OrderNotification): OrderNotifications =
        remoteRepository.selectNotification(notification.notificationId)
}
