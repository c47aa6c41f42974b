/*
 * A fixed-capacity LIFO pool. release pushes an instance onto the array, and acquire pops the most
 * recently released one or returns null when the pool is empty.
 */
package pool

import androidx.core.util.Pools.Pool

open class SimpleObjectPool<T : Any>(maxPoolSize: Int) : Pool<T> {
    private val items: Array<Any?>
    private var count: Int = 0

    init {
        require(maxPoolSize > 0) { "The max pool size must be > 0" }
        this.items = arrayOfNulls(maxPoolSize)
    }

    override fun release(instance: T): Boolean {
        // The duplicate check compares by identity and scans every held item, so each release
        // takes time in proportion to count. Releasing an instance already held throws
        // IllegalStateException.
        check(!contains(instance)) { "Already in the pool!" }
        if (count < items.size) {
            items[count] = instance
            ++count
            return true
        }
        return false
    }

    override fun acquire(): T? {
        if (count > 0) {
            @Suppress("UNCHECKED_CAST")
            val instance = items[count - 1] as T
            items[count - 1] = null
            --count
            return instance
        }
        return null
    }

    private fun contains(obj: Any?): Boolean {
        var i = 0
        while (i < count) {
            if (this.items[i] === obj) {
                return true
            }
            i++
        }
        return false
    }
}
