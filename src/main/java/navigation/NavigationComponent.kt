package navigation

import android.content.Context

/** Handed out by the application (or the context itself) through [NavigationComponentProvider]. */
interface NavigationComponent {
    fun authInteractor(): AuthInteractor
    fun mainInteractor(): MainInteractor
    fun profileInteractor(): ProfileInteractor
}

interface NavigationComponentProvider {
    fun navigationComponent(): NavigationComponent
}

/** Sign-in of the driver. */
interface AuthInteractor

/** The main screen's state. */
interface MainInteractor

/** The driver's profile. */
interface ProfileInteractor

/** The context's own [NavigationComponentProvider] first, else its application's. */
fun Context.navigationComponent(): NavigationComponent {
    val provider = this as? NavigationComponentProvider
        ?: applicationContext as? NavigationComponentProvider
        ?: throw Exception("not found ${NavigationComponentProvider::class.java}")
    return provider.navigationComponent()
}
