package app.cache

import kotlinx.coroutines.flow.Flow

/** One value of the cache under its key: read it, replace it, or follow its changes. */
interface CacheEntry<T> {
    fun observe(): Flow<T?>

    fun get(): T?

    fun set(value: T?)
}
