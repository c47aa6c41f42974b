package compounddi

import android.content.Context
import logindi.getLoginComponent

/** The session's data put together from the login answer. */
class CompoundComponent(private val context: Context) {
    fun compoundProfileRepository() = getLoginComponent(context).setSessionData()
}

fun getCompoundComponent(context: Context) = CompoundComponent(context)
