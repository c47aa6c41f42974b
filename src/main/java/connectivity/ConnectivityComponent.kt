package connectivity

import android.content.Context

/** Handed out by the application (or the context itself) through [ConnectivityComponentProvider]. */
interface ConnectivityComponent {
    fun networkState(): NetworkState
}

interface ConnectivityComponentProvider {
    fun connectivityComponent(): ConnectivityComponent
}

/** Whether the device has a network now. */
interface NetworkState {
    fun isConnected(): Boolean
}

/** The context's own [ConnectivityComponentProvider] first, else its application's. */
fun Context.connectivityComponent(): ConnectivityComponent {
    val provider = this as? ConnectivityComponentProvider
        ?: applicationContext as? ConnectivityComponentProvider
        ?: throw Exception("not found ${ConnectivityComponentProvider::class.java}")
    return provider.connectivityComponent()
}
