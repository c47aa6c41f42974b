package app.systemproblems

import app.cache.CacheStore
import model.Problem

/** Keeps the system problems the server last reported for the driver. */
class SetSystemProblems(cacheStore: CacheStore) {
    private val cache = cacheStore.createEntry<List<Problem>>("system-problems", emptyList())

    /** Null (nothing checked yet) leaves the kept problems as they are. */
    fun set(problems: List<Problem>?) {
        if (problems != null) cache.set(problems)
    }

    operator fun invoke(problems: List<Problem>) = set(problems)
}
