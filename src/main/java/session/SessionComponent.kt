package session

import android.content.Context

/** Handed out by the application (or the context itself) through [SessionComponentProvider]. */
interface SessionComponent {
    fun session(): CurrentSession
}

interface SessionComponentProvider {
    fun sessionComponent(): SessionComponent
}

/** The driver's session on this device. */
interface CurrentSession {
    /** Whether a driver is signed in. */
    fun isAuthorized(): Boolean
}

/** The context's own [SessionComponentProvider] first, else its application's. */
fun Context.sessionComponent(): SessionComponent {
    val provider = this as? SessionComponentProvider
        ?: applicationContext as? SessionComponentProvider
        ?: throw Exception("not found ${SessionComponentProvider::class.java}")
    return provider.sessionComponent()
}
