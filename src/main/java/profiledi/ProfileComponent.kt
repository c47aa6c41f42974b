package profiledi

import android.content.Context
import logindi.getLoginComponent

/** The driver's profile kept on the device: its recovery by phone and what it signed in with. */
class ProfileComponent(private val context: Context) {
    fun profileRecoveryRepository() = getLoginComponent(context).readFromAccountManager()
    fun permissionsRepository() = getLoginComponent(context).writeInAccountManager()
}

fun getProfileComponent(context: Context) = ProfileComponent(context)
