package com.priravik.driver.util

import android.app.Activity
import android.content.Intent
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/** Helpers that close a screen with a result, or swap the fragment it shows. */
object ActivityUtils {

    /** Lets a screen that comes up for an order show over the lock screen and wake the display. */
    @JvmStatic
    fun prepareWindow(activity: Activity) {
        if (android.os.Build.VERSION.SDK_INT >= 27) {
            activity.setShowWhenLocked(true)
            activity.setTurnScreenOn(true)
        } else {
            @Suppress("DEPRECATION")
            activity.window.addFlags(
                android.view.WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or
                    android.view.WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
            )
        }
    }

    @JvmStatic
    fun setResultCode(activity: Activity, resultCode: Int) {
        activity.setResult(resultCode)
    }

    @JvmStatic
    fun close(activity: Activity) {
        activity.finish()
    }

    /** Finishes with RESULT_OK and the given extras. */
    @JvmStatic
    fun finishWithResult(activity: Activity, vararg extras: Pair<String, Any?>) {
        activity.setResult(Activity.RESULT_OK, Intent().putExtras(bundleOf(*extras)))
        activity.finish()
    }

    /** Finishes with RESULT_CANCELED and the given extras. */
    @JvmStatic
    fun finishCanceled(activity: Activity, vararg extras: Pair<String, Any?>) {
        activity.setResult(Activity.RESULT_CANCELED, Intent().putExtras(bundleOf(*extras)))
        activity.finish()
    }

    /** Lets the driver pick a picture; it comes back to onActivityResult with request code 218. */
    @JvmStatic
    fun openGallery(activity: Activity) {
        activity.startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), 218)
    }

    @JvmStatic
    fun closeKeyboard(activity: Activity) {
        activity.currentFocus.hideKeyboard()
    }

    /** Shows [fragment] in the container, in place of what it showed; with [addToBackStack] back brings that back. */
    @JvmStatic
    @JvmOverloads
    fun replaceFragment(activity: FragmentActivity, containerId: Int, fragment: Fragment, addToBackStack: Boolean = false, tag: String? = null) {
        val transaction = activity.supportFragmentManager.beginTransaction().replace(containerId, fragment, tag)
        if (addToBackStack) {
            transaction.addToBackStack(tag)
        }
        transaction.commit()
    }
}
