package userdi

import android.content.Context
import logindi.getLoginComponent

/** The signed-in driver's stores the sign-in fills: session, login code, base (city). */
class UserStores(private val context: Context) {
    fun meRepository() = getLoginComponent(context).saveSession()
    fun bankProfileRepository() = getLoginComponent(context).setLoginCode()
    fun cityRepository() = getLoginComponent(context).setSessionData()
}

fun getMeComponent(context: Context) = UserStores(context)
fun getUserComponent(context: Context) = UserStores(context)
fun getCityComponent(context: Context) = UserStores(context)
