package launch

import android.content.Context

/** Handed out by the application (or the context itself) through [LaunchComponentProvider]. */
interface LaunchComponent {
    fun firstLaunchPrefs(): FirstLaunchPrefs
}

interface LaunchComponentProvider {
    fun launchComponent(): LaunchComponent
}

/** What the app keeps about its first launch. */
interface FirstLaunchPrefs

/** The context's own [LaunchComponentProvider] first, else its application's. */
fun Context.launchComponent(): LaunchComponent {
    val provider = this as? LaunchComponentProvider
        ?: applicationContext as? LaunchComponentProvider
        ?: throw Exception("not found ${LaunchComponentProvider::class.java}")
    return provider.launchComponent()
}
