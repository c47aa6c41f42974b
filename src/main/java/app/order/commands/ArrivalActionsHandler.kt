/*
 * Reacts to arrival commands: handle keeps only ArrivalEvent values from the stream. For each one
 * it drops that order from the MemoryOrderCleaner and then asks the OrderStatusHandler to refresh.
 * The returned flow emits nothing. Both dependencies are lazy and are first resolved when an event
 * arrives, not at construction.
 */
package app.order.commands

import app.order.commands.OrderCommand.ArrivalEvent
import app.order.flow.OrderStatusHandler
import app.order2.MemoryOrderCleaner
import app.order2.OrderAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flatMapLatest

internal class ArrivalActionsHandler(
    private val setArrivalAutoNotified: Lazy<MemoryOrderCleaner>,
    private val orderActionsRunnerLazy: Lazy<OrderStatusHandler>,
) : OrderCommandHandler {

    /**
     * Each getter reads its Lazy, so the instance is created on first use.
     */
    private val orderActionsRunner: OrderStatusHandler get() = orderActionsRunnerLazy.value
    private val arrivalAutoNotified: MemoryOrderCleaner get() = setArrivalAutoNotified.value

    override fun handle(commands: Flow<Any>): Flow<Any> =
        ArrivalCommandFlow(commands).flatMapLatest { event ->
            arrivalAutoNotified.removeOrder(event.orderId())
            orderActionsRunner.onEvent(OrderAction.Refresh.INSTANCE)
            // No values are passed downstream, so flatMapLatest only serves to run the side
            // effects for each event.
            emptyFlow()
        }

    // Passes on only the ArrivalEvent commands
    private class ArrivalCommandFlow(private val commands: Flow<Any>) : Flow<ArrivalEvent> {
        override suspend fun collect(collector: FlowCollector<ArrivalEvent>) =
            commands.collect(ArrivalCommandCollector(collector))

        private class ArrivalCommandCollector(
            private val collector: FlowCollector<ArrivalEvent>
        ) : FlowCollector<Any> {
            override suspend fun emit(value: Any) = when (value) {
                is ArrivalEvent -> collector.emit(value)
                else -> Unit
            }
        }
    }
}
