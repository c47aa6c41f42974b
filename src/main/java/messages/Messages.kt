package messages

import android.content.Context
import androidx.fragment.app.Fragment
import api.UnsupportedVersionException
import com.priravik.driver.common.ui.ToastUtils
import java.io.IOException
import kotlinx.coroutines.CancellationException
import resources.R as CoreR

/**
 * The text to show the driver for [error]: the app's own message for a version the server no longer serves and
 * for a network failure, the error's own message otherwise, else the general one. A cancelled job is no failure
 * the driver has to see: null.
 */
fun errorMessage(context: Context, error: Throwable): String? = when (error) {
    is CancellationException -> null
    is UnsupportedVersionException -> context.getString(CoreR.string.app_not_compatible_with_server)
    is IOException -> context.getString(CoreR.string.global_network_error)
    else -> error.message?.takeIf { it.isNotBlank() } ?: context.getString(CoreR.string.global_something_went_wrong)
}

/** Shows [message] as a short toast; no message, nothing shown. */
fun Fragment.showMessage(message: String?) {
    if (message.isNullOrBlank()) return
    ToastUtils.show(context, message, false)
}
