package core

import android.content.Context
import androidx.fragment.app.Fragment

/** Handed out by the application (or the context itself) through [CoreComponentProvider]. */
interface CoreComponent {
    fun appContext(): Context
    fun animationSettings(): AnimationSettings
}

interface CoreComponentProvider {
    fun coreComponent(): CoreComponent
}

/** Whether the app animates its views (off, for example, when the system turns animations off). */
interface AnimationSettings {
    fun isDisabled(): Boolean
}

/** The context's own [CoreComponentProvider] first, else its application's. */
fun Context.coreComponent(): CoreComponent {
    val provider = this as? CoreComponentProvider
        ?: applicationContext as? CoreComponentProvider
        ?: throw Exception("not found ${CoreComponentProvider::class.java}")
    return provider.coreComponent()
}

fun Fragment.coreComponent(): CoreComponent = requireContext().coreComponent()
