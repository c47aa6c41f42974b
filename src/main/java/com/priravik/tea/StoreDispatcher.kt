package com.priravik.tea

import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.CoroutineContext

/** Where a store runs its reducer and effects. */
class StoreDispatcher(val context: CoroutineContext)

object StoreDispatchers {
    /** The main thread, running at once when already on it. */
    @JvmField
    val DEFAULT = StoreDispatcher(Dispatchers.Main.immediate)
}
