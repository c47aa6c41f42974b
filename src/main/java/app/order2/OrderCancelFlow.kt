/*
 * Adapts an untyped source flow into a Flow of Long, wrapping each downstream collector in
 * OrderCancelCollector, which converts every emitted value.
 */
package app.order2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class OrderCancelFlow(
    private val source: Flow<*>
) : Flow<Long> {

    override suspend fun collect(collector: FlowCollector<Long>) {
        source.collect(OrderCancelCollector(collector))
    }

}
