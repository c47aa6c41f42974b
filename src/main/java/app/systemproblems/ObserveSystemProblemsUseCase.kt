package app.systemproblems

import app.cache.CacheStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import model.Problem

/** The system problems the server last reported for the driver (kept by [SetSystemProblems]), and each new report. */
class ObserveSystemProblemsUseCase(cacheStore: CacheStore) {
    private val cache = cacheStore.createEntry<List<Problem>>("system-problems", emptyList())

    fun observeState(): Flow<List<Problem>> = cache.observe().map { it.orEmpty() }

    operator fun invoke(): Flow<List<Problem>> = observeState()
}
