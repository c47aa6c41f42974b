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
}
