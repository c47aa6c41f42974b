package com.priravik.driver.core

import android.content.Context
import android.content.pm.PackageManager

/** What this device and build let the older screens offer. */
object AppConfig {

    /** Photo review takes pictures, so it is offered only where the device has a camera. */
    @JvmStatic
    fun isPhotoReviewAvailable(context: Context): Boolean =
        context.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)
}
