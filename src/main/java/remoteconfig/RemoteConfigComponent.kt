package remoteconfig

import android.content.Context

/** Handed out by the application (or the context itself) through [RemoteConfigComponentProvider]. */
interface RemoteConfigComponent {
    fun remoteConfig(): RemoteConfig
}

interface RemoteConfigComponentProvider {
    fun remoteConfigComponent(): RemoteConfigComponent
}

/** The app's remote settings. */
interface RemoteConfig {
    /** The value set for [key], or null while none is. */
    suspend fun getString(key: String): String?
}

/** The context's own [RemoteConfigComponentProvider] first, else its application's. */
fun Context.remoteConfigComponent(): RemoteConfigComponent {
    val provider = this as? RemoteConfigComponentProvider
        ?: applicationContext as? RemoteConfigComponentProvider
        ?: throw Exception("not found ${RemoteConfigComponentProvider::class.java}")
    return provider.remoteConfigComponent()
}
