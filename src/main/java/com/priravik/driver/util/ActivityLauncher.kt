/*
 * Builds intents whose extras come from name-value pairs through bundleOf, and starts screens with
 * them.
 */
package com.priravik.driver.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.core.os.bundleOf

/** Starts a screen with its extras given as name-value pairs. */
object ActivityLauncher {

    /**
     * bundleOf accepts only value types a Bundle can hold and throws on any other.
     */
    @JvmStatic
    fun createIntent(context: Context, target: Class<*>, vararg extras: Pair<String, Any?>): Intent =
        Intent(context, target).putExtras(bundleOf(*extras))

    @JvmStatic
    fun start(context: Context, target: Class<*>, vararg extras: Pair<String, Any?>) {
        val intent = createIntent(context, target, *extras)
        // Starting an activity from a context that is not an activity, such as the application
        // context, requires FLAG_ACTIVITY_NEW_TASK.
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }

    @JvmStatic
    fun startForResult(activity: Activity, target: Class<*>, requestCode: Int, vararg extras: Pair<String, Any?>) {
        activity.startActivityForResult(createIntent(activity, target, *extras), requestCode)
    }
}
