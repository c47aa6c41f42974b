/*
 * Builds a new OrderCancelFlow over the store's order id flow on each call.
 */
package app.order2

import kotlinx.coroutines.flow.Flow

class OrderCancelFlowProvider(
    private val memoryRepository: IArrivalAutoNotifiedStore
) {

    fun flow(): Flow<*> {
        return OrderCancelFlow(memoryRepository.orderIdFlow())
    }

}
