package app.user

import android.content.Context
import androidx.fragment.app.Fragment
import app.module.BaseModule

/** Finds the BaseModule the Application hands out, from any Context. */
object UserComponents {

    /** The context itself is tried before its application context. */
    @JvmStatic
    fun get(context: Context): BaseModule {
        val provider = context as? UserComponentsProvider
            ?: context.applicationContext as? UserComponentsProvider
            ?: throw IllegalStateException("not found ${UserComponentsProvider::class.java}")
        return provider.getBaseModule()
    }

    @JvmStatic
    fun from(context: Context): BaseModule = get(context)

    /** The fragment must be attached. */
    @JvmStatic
    fun from(fragment: Fragment): BaseModule = get(fragment.requireContext())
}
