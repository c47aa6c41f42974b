package com.priravik.driver.platform

import android.content.Context
import android.os.Build

/** What the app tells about itself and the device it runs on. */
class PlatformFactory(private val context: Context) {

    /** The installed version's name, empty where the package manager does not know it. */
    val appVersion: String
        get() = try {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty()
        } catch (e: Exception) {
            ""
        }

    val deviceName: String
        get() = Build.MANUFACTURER + " " + Build.MODEL
}
