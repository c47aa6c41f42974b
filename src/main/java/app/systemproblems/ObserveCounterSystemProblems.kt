package app.systemproblems

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** How many system problems the server reports for the driver now, and each change of it. */
class ObserveCounterSystemProblems(private val observeProblems: ObserveSystemProblemsUseCase) {

    /** count: the reported problems; hasUnread: some problem is open (reported and not yet resolved). */
    data class Counter(val count: Int, val hasUnread: Boolean)

    fun observe(): Flow<Counter> = observeProblems.observeState().map { Counter(it.size, it.isNotEmpty()) }
}
