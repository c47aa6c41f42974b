@file:JvmName("ErrorDisplay")

package utils

import android.content.Context
import com.priravik.driver.common.ui.ToastUtils

/** The text a failure shows the driver: its message, or the general error text when it has none. */
fun displayErrorMessage(context: Context, error: Exception): String =
    error.message?.takeIf { it.isNotBlank() } ?: context.getString(strings.R.string.service_error_unknown)

/** Shows [message] to the driver; a failure to show it goes to [onError]. */
fun showMessage(context: Context, message: String, onError: (Throwable) -> Unit) {
    try {
        ToastUtils.show(context, message, true)
    } catch (e: RuntimeException) {
        onError(e)
    }
}
