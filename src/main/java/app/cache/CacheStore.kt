package app.cache

import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Values shared between the parts of the app while the process lives, by key. Entries created for
 * the same key share one value; the first entry's initial value is the starting value.
 */
class CacheStore {
    private val values = ConcurrentHashMap<String, MutableStateFlow<Any?>>()

    @JvmOverloads
    fun <T> createEntry(key: String, initial: T? = null, policy: CachePolicy = CachePolicy.Default): CacheEntry<T> {
        val state = values.getOrPut(key) { MutableStateFlow(initial) }
        return Entry(state)
    }

    private class Entry<T>(private val state: MutableStateFlow<Any?>) : CacheEntry<T> {
        @Suppress("UNCHECKED_CAST")
        override fun observe(): Flow<T?> = state as Flow<T?>

        @Suppress("UNCHECKED_CAST")
        override fun get(): T? = state.value as T?

        override fun set(value: T?) {
            state.value = value
        }
    }
}
