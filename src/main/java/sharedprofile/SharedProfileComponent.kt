package sharedprofile

import android.content.Context
import logindi.getLoginComponent

/** The profile state shared by the screens: the system problems reported for the driver. */
class SharedProfileComponent(private val context: Context) {
    fun profileViewModel() = getLoginComponent(context).setSystemProblems()
}

fun getSharedProfileComponent(context: Context) = SharedProfileComponent(context)
