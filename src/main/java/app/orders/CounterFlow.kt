/*
 * Wraps a counter flow so each collection passes upstream counters through CounterFlowCollector,
 * which forwards only unfinished ones.
 */
package app.orders

import app.counter.Counter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CounterFlow(private val up: Flow<Counter>) : Flow<Counter> {
    override suspend fun collect(collector: FlowCollector<Counter>) {
        up.collect(CounterFlowCollector(collector))
    }
}

internal fun Flow<Counter>.CounterFlow(): Flow<Counter> = CounterFlow(this)
