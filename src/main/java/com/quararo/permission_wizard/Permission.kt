package com.quararo.permission_wizard

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.priravik.R

/**
 * One of the device permissions the app works with (the settings' permissions list, the system problems): the
 * runtime permissions it stands for, or, for drawing over other apps, the system setting.
 */
class Permission private constructor(
    val name: String,
    private val permissions: Array<String>,
    @StringRes val title: Int,
    @StringRes val description: Int
) {
    /** Drawing over other apps is allowed in the system settings only, never through a permission request. */
    val isSettingOnly: Boolean
        get() = this === WINDOWS

    fun isGranted(context: Context): Boolean =
        if (isSettingOnly) Settings.canDrawOverlays(context)
        else permissions.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }

    /** The permissions to ask the system for (those not granted yet); a setting-only one cannot be asked for. */
    fun resolve(activity: Activity): Array<String> {
        check(!isSettingOnly) { "$name is allowed in the system settings" }
        return permissions.filter { ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED }
            .toTypedArray()
    }

    /** The system settings page where the driver allows it by hand. */
    fun settingsIntent(context: Context): Intent {
        val uri = Uri.fromParts("package", context.packageName, null)
        return if (isSettingOnly) Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, uri)
        else Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri)
    }

    /** Whether the system would still show its dialog for it (else only the settings can allow it). */
    fun canAsk(activity: Activity): Boolean = !isSettingOnly && permissions.any { activity.shouldShowRequestPermissionRationale(it) }

    override fun toString(): String = name

    companion object {
        private val LOCATION = Permission("location", arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
            R.string.permission_location, R.string.permission_location_description)
        private val WINDOWS = Permission("windows", emptyArray(), R.string.permission_windows, R.string.permission_windows_description)
        private val MEDIA = Permission("media",
            arrayOf(if (Build.VERSION.SDK_INT >= 33) "android.permission.READ_MEDIA_IMAGES" else Manifest.permission.READ_EXTERNAL_STORAGE),
            R.string.permission_media, R.string.permission_media_description)
        private val CAMERA = Permission("camera", arrayOf(Manifest.permission.CAMERA), R.string.permission_camera, R.string.permission_camera_description)
        private val VOICE = Permission("voice", arrayOf(Manifest.permission.RECORD_AUDIO), R.string.permission_voice, R.string.permission_voice_description)

        @JvmStatic fun location(): Permission = LOCATION
        @JvmStatic fun windows(): Permission = WINDOWS
        @JvmStatic fun media(): Permission = MEDIA
        @JvmStatic fun camera(): Permission = CAMERA
        @JvmStatic fun voice(): Permission = VOICE
    }
}
