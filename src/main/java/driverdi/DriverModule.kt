package driverdi

import android.content.Context
import logindi.getLoginComponent

/** The driver's sign-in store: the login by phone, and the lasting login code kept from it. */
class DriverModule(private val context: Context) {
    fun loginRepository() = getLoginComponent(context).startSessionByPhone()
    fun loginPreference() = getLoginComponent(context).getLoginCode()
}

fun getDriverModule(context: Context) = DriverModule(context)
