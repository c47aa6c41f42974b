package user

import android.content.Context

/** Handed out by the application (or the context itself) through [UserComponentProvider]. */
interface UserComponent {
    fun featureFlags(): FeatureFlags
    fun userPrefs(): UserPrefs
}

interface UserComponentProvider {
    fun userComponent(): UserComponent
}

/** The user's feature switches. */
interface FeatureFlags

/** The user's own settings. */
interface UserPrefs

/** The context's own [UserComponentProvider] first, else its application's. */
fun Context.userComponent(): UserComponent {
    val provider = this as? UserComponentProvider
        ?: applicationContext as? UserComponentProvider
        ?: throw Exception("not found ${UserComponentProvider::class.java}")
    return provider.userComponent()
}
