/*
 * Turns the shared action-status stream into a flag that is true while any action holds a
 * SuccessResult state.
 */
package app.order2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * It returns true if any action is in SuccessResult state
 */
class MemoryItemsSource(
    private val memoryRepository: OrderActionStatusStore
) {
    /**
     * The getter builds a new flow, and so calls observeStatuses again, on each access of items.
     */
    val items: Flow<Boolean> get() = object : Flow<Boolean> {  // Convert to Flow<Boolean>
        private val upstream = memoryRepository.observeStatuses()

        override suspend fun collect(collector: FlowCollector<Boolean>) {  // Emit Booleans
            upstream.collect(object : FlowCollector<Map<OrderAction, ProcessState>?> {
                override suspend fun emit(value: Map<OrderAction, ProcessState>?) {
                    // A null or empty map gives false, and a flag is emitted for each upstream map
                    // even when it does not change.
                    val result = value?.takeIf { it.isNotEmpty() }
                        ?.any { it.value is ProcessState.SuccessResult } ?: false

                    collector.emit(result)
                }
            })
        }
    }
}
