package profilerepo

import android.content.Context
import logindi.getLoginComponent

/** The signed-in profile's stores: the phone it signed in with, and its callsign. */
class ProfileRepositories(private val context: Context) {
    fun authProfileRepository() = getLoginComponent(context).getPhone()
    fun driverProfileRepository() = getLoginComponent(context).setCallsign()
}

fun getProfileRepositories(context: Context) = ProfileRepositories(context)
