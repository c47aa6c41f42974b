@file:JvmName("Loadables")

package com.priravik.tea

/**
 * A value a screen loads: not asked for yet, loading, loaded, or failed. Loading and failure keep the last data.
 */
sealed class Loadable<out T> {
    abstract val data: T?

    /** The data; fails for a value that has none. */
    fun requireData(): T = data ?: throw IllegalStateException("no data in $this")

    object Idle : Loadable<Nothing>() {
        override val data: Nothing? get() = null
    }

    data class Loading<out T>(override val data: T? = null) : Loadable<T>()

    data class Success<out T>(override val data: T) : Loadable<T>()

    data class Failure<out T>(val error: Exception, override val data: T? = null) : Loadable<T>()
}

fun Loadable<*>.isLoading(): Boolean = this is Loadable.Loading

/** Not loaded yet: idle or loading. */
fun Loadable<*>.isPending(): Boolean = this is Loadable.Idle || this is Loadable.Loading

fun Loadable<*>.isSuccess(): Boolean = this is Loadable.Success

fun Loadable<*>.isFailure(): Boolean = this is Loadable.Failure

fun Loadable<*>.hasData(): Boolean = data != null

fun Loadable<*>.errorOrNull(): Exception? = (this as? Loadable.Failure)?.error
