/*
 * Turns every ActionEvent in the command stream into a refresh request on a lazily resolved
 * OrderStatusHandler, ignoring the event's contents. All other commands are dropped, and the
 * returned flow emits nothing.
 */
package app.order.commands

import app.order.commands.OrderCommand.ActionEvent
import app.order.flow.OrderStatusHandler
import app.order2.OrderAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flatMapLatest

internal class OrderActionsHandler(
    private val orderActionsRunnerLazy: Lazy<OrderStatusHandler>,
) : OrderCommandHandler {

    private val orderActionsRunner: OrderStatusHandler get() = orderActionsRunnerLazy.value

    override fun handle(commands: Flow<Any>): Flow<Any> =
        CommandFlow(commands).flatMapLatest { cmd ->
            orderActionsRunner.onEvent(OrderAction.Refresh.INSTANCE)
            emptyFlow()
        }

    // Passes on only the ActionEvent commands
    private class CommandFlow(private val commands: Flow<Any>) : Flow<ActionEvent> {
        override suspend fun collect(collector: FlowCollector<ActionEvent>) =
            commands.collect(CommandCollector(collector))

        private class CommandCollector(
            private val collector: FlowCollector<ActionEvent>
        ) : FlowCollector<Any> {
            // Values that are not ActionEvent return Unit without reaching the downstream
            // collector.
            override suspend fun emit(value: Any) = when (value) {
                is ActionEvent -> collector.emit(value)
                else -> Unit
            }
        }
    }
}
