package app.errors

import android.content.Context
import com.priravik.driver.common.ui.ToastUtils

/** Tells the driver about a failed request: its message, or a general one when it has none. */
class ErrorHandler(private val context: Context) {
    fun handle(error: Throwable) {
        val message = error.message?.takeIf { it.isNotBlank() } ?: context.getString(app.ui.resources.StringIds.errorUnknown)
        ToastUtils.show(context, message, true)
    }
}
