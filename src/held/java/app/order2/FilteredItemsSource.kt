/*
 * Maps the shared action-status stream to the state of one order action.
 */
package app.order2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilteredItemsSource(
    private val memoryRepository: OrderActionStatusStore
) {
    fun getFilteredItems(actionType: OrderAction): Flow<ProcessState> =
        object : Flow<ProcessState> {
            // observeStatuses is called once, when getFilteredItems builds the flow, not on each
            // collection.
            private val upstream = memoryRepository.observeStatuses()

            override suspend fun collect(collector: FlowCollector<ProcessState>) {
                upstream.collect(object : FlowCollector<Map<OrderAction, ProcessState>?> {
                    override suspend fun emit(value: Map<OrderAction, ProcessState>?) {
                        // A null map or a missing action yields Idle, and a state is emitted for
                        // every upstream map, even a repeat.
                        val state = value?.get(actionType) ?: ProcessState.Idle
                        collector.emit(state)
                    }
                })
            }
        }
}
