/*
 * Forwards remainingMillis downstream, one Long for each counter received.
 */
package app.orders

import app.counter.Counter
import kotlinx.coroutines.flow.FlowCollector

class TimerFlowCollector(private val down: FlowCollector<Long>) : FlowCollector<Counter> {
    override suspend fun emit(value: Counter) {
        down.emit(value.remainingMillis())
    }
}
