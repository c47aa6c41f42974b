/*
 * Forwards each ActionEvent's action to a lazily resolved OrderStatusHandler, and the returned
 * flow emits nothing.
 */
package app.order.tracking

import app.order.commands.OrderCommand
import app.order.flow.OrderStatusHandler
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

class OrderActionsExecutor(
    private val orderActionsRunnerLazy: Lazy<OrderStatusHandler>
) : ActionSource {

    /**
     * The handler is resolved on first read, which is when the first ActionEvent is collected.
     */
    private val runner: OrderStatusHandler
        get() = orderActionsRunnerLazy.value

    /**
     * A newer ActionEvent cancels the inner flow that is still handling the previous one.
     */
    override fun handle(commands: Flow<Any>): Flow<Any> =
        commands.filterIsInstance<OrderCommand.ActionEvent>().flatMapLatest { event ->
            flow { runner.onEvent(event.action) }
        }
}
