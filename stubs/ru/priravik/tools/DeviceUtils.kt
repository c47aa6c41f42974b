// Stands in for the app's tools library (ru.priravik.tools): the device's id as the server knows it.
package ru.priravik.tools

import android.content.Context
import android.provider.Settings

object DeviceUtils {
    /** The device's Android id ("" when the system gives none). */
    @JvmStatic
    fun getDeviceId(context: Context): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID).orEmpty()
}
