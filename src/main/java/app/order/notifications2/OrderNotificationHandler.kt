/*
 * Turns each LoadCommand in a command stream into a Loading event, then a Loaded event with the
 * fetched notifications and selected notification. If loading throws an Exception, a LoadError
 * follows Loading instead. Command types other than LoadCommand are dropped by this handler.
 */
package app.order.notifications2

import app.order.notifications.NotificationsLoader
import app.order.notifications2.Command.LoadCommand
import app.order.notifications2.Event.Notifications.LoadError
import app.order.notifications2.Event.Notifications.Loaded
import app.order.notifications2.Event.Notifications.Loading
import app.commands.CommandHandler
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

internal class OrderNotificationHandler(
    private val getOrderNotifications: Lazy<NotificationsLoader>,
) : CommandHandler<Command, Event, Any?> {

    /**
     * The loader is taken from the Lazy on first use, not when the handler is built.
     */
    private suspend fun loadNotifications() = getOrderNotifications.value.loadNotifications()

    override fun applyTo(commands: Flow<Command>): Flow<Event> =
        commands
            .filterIsInstance<LoadCommand>()
            .transformLatest {
                emitAll(
                    loadNotificationsFlow()
                        .catch {
                            // Only Exception subclasses become LoadError; any other throwable ends
                            // this command's flow with no further event.
                            if (it is Exception) {
                                emit(LoadError(it))
                            }
                        }
                )
            }

    private fun loadNotificationsFlow(): Flow<Event> = flow {
        emit(Loading)
        val result = loadNotifications()
        emit(Loaded(result.notifications, result.selectedNotification))
    }
}
