package app.cache

import android.os.SystemClock
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map

/**
 * Values shared between the parts of the app while the process lives, by key. Entries created for
 * the same key share one value; the first entry's initial value is the starting value.
 */
class CacheStore {
    private val values = ConcurrentHashMap<String, MutableStateFlow<Stamped>>()

    @JvmOverloads
    fun <T> createEntry(key: String, initial: T? = null, policy: CachePolicy = CachePolicy.Default): CacheEntry<T> {
        val state = values.getOrPut(key) { MutableStateFlow(Stamped(initial, SystemClock.elapsedRealtime())) }
        return Entry(state, policy)
    }

    private class Stamped(val value: Any?, val setAt: Long)

    private class Entry<T>(
        private val state: MutableStateFlow<Stamped>,
        private val policy: CachePolicy
    ) : CacheEntry<T> {

        override fun observe(): Flow<T?> = state.map { valid(it) }

        override fun get(): T? = valid(state.value)

        override fun set(value: T?) {
            state.value = Stamped(value, SystemClock.elapsedRealtime())
        }

        @Suppress("UNCHECKED_CAST")
        private fun valid(stamped: Stamped): T? {
            if (policy is CachePolicy.Timed &&
                SystemClock.elapsedRealtime() - stamped.setAt > policy.unit.toMillis(policy.duration)
            ) {
                return null
            }
            return stamped.value as T?
        }
    }
}
