package com.priravik.driver.util

import android.content.Context
import androidx.appcompat.app.AlertDialog

/** Shows a failure to the user. */
object ErrorDialogs {

    /** A dialog with the error's message and an OK button that closes it. */
    @JvmStatic
    fun show(context: Context, error: Throwable) {
        AlertDialog.Builder(context)
            .setMessage(error.message)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    /**
     * The text telling the allowed range of a value: "at least min", "at most max" or "from min to
     * max", by which bounds are given; null when there is none.
     */
    @JvmStatic
    fun rangeMessage(context: Context, min: String?, max: String?, minRes: Int, maxRes: Int, minMaxRes: Int): String? = when {
        !min.isNullOrBlank() && !max.isNullOrBlank() -> context.getString(minMaxRes, min, max)
        !min.isNullOrBlank() -> context.getString(minRes, min)
        !max.isNullOrBlank() -> context.getString(maxRes, max)
        else -> null
    }
}
