package app.order2

import kotlinx.coroutines.flow.FlowCollector

/**
 * Source values that are neither Long nor null throw ClassCastException; 42L passes as 42.
 */
class OrderCancelCollector(private val collector: FlowCollector<Long>) : FlowCollector<Any?> {

    // A missing order id is passed on as -1.
    override suspend fun emit(value: Any?) {
        collector.emit((value as Long?) ?: -1L)
    }

}
