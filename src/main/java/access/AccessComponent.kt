package access

import android.content.Context

/** Handed out by the application (or the context itself) through [AccessComponentProvider]. */
interface AccessComponent {
    fun permissions(): Permissions
}

interface AccessComponentProvider {
    fun accessComponent(): AccessComponent
}

/** The permissions the app needs and holds. */
interface Permissions

/** The context's own [AccessComponentProvider] first, else its application's. */
fun Context.accessComponent(): AccessComponent {
    val provider = this as? AccessComponentProvider
        ?: applicationContext as? AccessComponentProvider
        ?: throw Exception("not found ${AccessComponentProvider::class.java}")
    return provider.accessComponent()
}
