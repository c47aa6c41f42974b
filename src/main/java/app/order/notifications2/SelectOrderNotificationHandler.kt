/*
 * Maps each SelectCommand to a Selected event that carries the selector's result for the command's
 * notification. If selection throws an Exception, it emits a SelectionError instead. Unlike the
 * load handler, it emits no progress event before the result.
 */
package app.order.notifications2

import app.order.notifications.NotificationSelector
import app.order.notifications.OrderNotification
import app.order.notifications2.Command.SelectCommand
import app.order.notifications2.Event.Notifications.Selected
import app.order.notifications2.Event.Notifications.SelectionError
import app.commands.CommandHandler
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

internal class SelectOrderNotificationHandler(
    private val selectOrderNotification: Lazy<NotificationSelector>
) : CommandHandler<Command, Event, Any?> {

    /**
     * The selector is taken from the Lazy on first use, not when the handler is built.
     */
    private suspend fun selectNotification(notification: OrderNotification) = selectOrderNotification.value.select(notification)

    /**
     * transformLatest cancels a selection still running when a newer SelectCommand arrives, so
     * only the newest command's result can be emitted.
     */
    override fun applyTo(commands: Flow<Command>): Flow<Event> =
        commands
            .filterIsInstance<SelectCommand>()
            .transformLatest { command ->
                emitAll(
                    selectionFlow(command)
                        .catch {
                            // Only Exception subclasses become SelectionError; any other throwable
                            // ends this command's flow with no event.
                            if (it is Exception) {
                                emit(SelectionError(it))
                            }
                        }
                )
            }

    /**
     * A cold flow, so selection runs only when emitAll collects it, once for each command.
     */
    private fun selectionFlow(command: SelectCommand): Flow<Event> = flow {
        val result = selectNotification(command.notification)
        emit(Selected(result))
    }
}
