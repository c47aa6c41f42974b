// Stands in for the app's tools library (ru.priravik.tools): runtime permission checks.
package ru.priravik.tools.permissions

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

object PermissionHelper {
    @JvmStatic
    fun hasPermission(context: Context, permission: String): Boolean =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

    @JvmStatic
    fun isDenied(context: Context, permission: String): Boolean = !hasPermission(context, permission)

    @JvmStatic
    fun request(activity: Activity, permission: String, requestCode: Int) {
        ActivityCompat.requestPermissions(activity, arrayOf(permission), requestCode)
    }

    /** Denied with "don't ask again": no rationale is shown any more. */
    @JvmStatic
    fun isPermanentlyDenied(activity: Activity, permission: String): Boolean =
        isDenied(activity, permission) && !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)

    @JvmStatic
    fun isGranted(context: Context, permission: String): Boolean = hasPermission(context, permission)

    @JvmStatic
    fun requestPermission(activity: Activity, permission: String, requestCode: Int) = request(activity, permission, requestCode)

    /** The system would show why the permission is asked for. */
    @JvmStatic
    fun shouldShowRationale(activity: Activity, permission: String): Boolean =
        ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)
}
