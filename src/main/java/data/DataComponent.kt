package data

import android.content.Context

/** Handed out by the application (or the context itself) through [DataComponentProvider]. */
interface DataComponent {
    fun cachePrefs(): CachePrefs
}

interface DataComponentProvider {
    fun dataComponent(): DataComponent
}

/** Cached values kept across starts. */
interface CachePrefs

/** The context's own [DataComponentProvider] first, else its application's. */
fun Context.dataComponent(): DataComponent {
    val provider = this as? DataComponentProvider
        ?: applicationContext as? DataComponentProvider
        ?: throw Exception("not found ${DataComponentProvider::class.java}")
    return provider.dataComponent()
}
