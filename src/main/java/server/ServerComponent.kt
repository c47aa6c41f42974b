package server

import android.content.Context

/** Handed out by the application (or the context itself) through [ServerComponentProvider]. */
interface ServerComponent {
    fun serverSettings(): Lazy<ServerSettings>
}

interface ServerComponentProvider {
    fun serverComponent(): ServerComponent
}

/** The settings the server hands the app at start (its system parameters). */
interface ServerSettings {
    /** Asks the server again; throws when it can't be reached or refuses this app. */
    suspend fun load()
}

/** The context's own [ServerComponentProvider] first, else its application's. */
fun Context.serverComponent(): ServerComponent {
    val provider = this as? ServerComponentProvider
        ?: applicationContext as? ServerComponentProvider
        ?: throw Exception("not found ${ServerComponentProvider::class.java}")
    return provider.serverComponent()
}
