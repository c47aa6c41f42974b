/*
 * Emits counter values by combining the counter observer with the session cache. While the session
 * is authorized, the Waiting state's counterValue replaces the observed state. Only values above
 * zero reach collectors.
 */
package app.driver.status

import app.session2.SessionMemoryCache
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine

class SessionCounterFlow(
    getCounterObserver: CounterObserver,
    observeSession: SessionMemoryCache,
) : CounterSource {

    private val counterObserver = getCounterObserver
    private val sessionObserver = observeSession

    override fun counterFlow(): Flow<Long> {
        return combine(
            counterObserver.observe(CounterState.ForCounter),
            sessionObserver.observeSession(),
        ) { counterState, sessionState ->

            (if (sessionState.isAuthorized) {
                CounterState.Waiting
            } else {
                counterState
            }).counterValue
        }.filter()
    }

    /**
     * Each collect subscribes to the upstream once and forwards values through FilteredCollector.
     * For example, upstream values 3, 0, -1, 5 arrive downstream as 3 and 5.
     */
    private class FilteredFlow(
        private val upstream: Flow<Long>,
    ) : Flow<Long> {
        override suspend fun collect(collector: FlowCollector<Long>) {
            upstream.collect(FilteredCollector(collector))
        }

        private class FilteredCollector(
            private val downstream: FlowCollector<Long>,
        ) : FlowCollector<Long> {

            override suspend fun emit(value: Long) {
                if (value > 0) {
                    downstream.emit(value)
                }
            }
        }
    }

    // Passes on only positive counter values
    private fun Flow<Long>.filter() = FilteredFlow(this)
}
