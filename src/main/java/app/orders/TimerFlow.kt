/*
 * Turns a counter flow into a flow of each counter's remaining milliseconds by collecting upstream
 * through TimerFlowCollector.
 */
package app.orders

import app.counter.Counter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TimerFlow(private val up: Flow<Counter>) : Flow<Long> {
    override suspend fun collect(collector: FlowCollector<Long>) {
        up.collect(TimerFlowCollector(collector))
    }
}

internal fun Flow<Counter>.TimerFlow(): Flow<Long> = TimerFlow(this)
