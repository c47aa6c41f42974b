package contextext

import android.content.Context
import com.priravik.screen.login_impl.R
import java.io.IOException
import utils.openUrl as openInApp

/** The text to show for [error]: the server's own message, else the network or the general one. */
fun Context.getErrorMessage(error: Throwable): String = when {
    !error.message.isNullOrBlank() && error !is IOException -> error.message!!
    error is IOException -> getString(R.string.global_network_error)
    else -> getString(R.string.login_error_unknown)
}

fun openUrl(context: Context, url: String) {
    context.openInApp(url) {}
}
