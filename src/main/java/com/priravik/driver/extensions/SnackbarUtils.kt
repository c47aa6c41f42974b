package com.priravik.driver.extensions

import android.view.View
import com.google.android.material.snackbar.Snackbar

/** Short messages at the bottom of a screen, shown from one of its views. */
object SnackbarUtils {

    /** Shows the text, with the action's button when one is given. */
    @JvmStatic
    @JvmOverloads
    fun show(
        view: View,
        text: String,
        duration: Int = Snackbar.LENGTH_LONG,
        actionText: String? = null,
        action: View.OnClickListener? = null
    ): Snackbar {
        val snackbar = Snackbar.make(view, text, duration)
        if (actionText != null && action != null) {
            snackbar.setAction(actionText, action)
        }
        snackbar.show()
        return snackbar
    }
}
