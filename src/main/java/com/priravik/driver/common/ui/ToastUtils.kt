package com.priravik.driver.common.ui

import android.content.Context
import android.widget.Toast
import androidx.annotation.StringRes

/** Shows a toast; [long] picks the long duration. */
object ToastUtils {

    @JvmStatic
    fun show(context: Context, @StringRes text: Int, long: Boolean) {
        show(context, context.getString(text), long)
    }

    /** Nothing is shown for null or empty text, or without a context (a screen already gone). */
    @JvmStatic
    fun show(context: Context?, text: CharSequence?, long: Boolean) {
        if (context == null || text.isNullOrEmpty()) return
        Toast.makeText(context, text, if (long) Toast.LENGTH_LONG else Toast.LENGTH_SHORT).show()
    }
}
