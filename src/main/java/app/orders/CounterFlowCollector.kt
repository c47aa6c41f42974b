package app.orders

import app.counter.Counter
import kotlinx.coroutines.flow.FlowCollector

// Passes on only the counters that are not finished
class CounterFlowCollector(private val down: FlowCollector<Counter>) : FlowCollector<Counter> {
    /**
     * Finished counters are skipped, so only running ones reach downstream.
     */
    override suspend fun emit(value: Counter) {
        if (!value.isFinished()) {
            down.emit(value)
        }
    }
}
