package helpers

import android.content.Context
import android.webkit.WebView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import com.priravik.remote.dto.push.PushMessageParams
import contextext.getErrorMessage

/** A message's plain line breaks as HTML breaks, so they survive the HTML rendering. */
fun formatMessage(message: String): String = message.replace("\r\n", "\n").replace("\n", "<br>")

/** The rendered text without trailing white space (HTML rendering leaves trailing line breaks). */
fun normalizeText(text: CharSequence): CharSequence = text.trimEnd()

fun Toolbar.setTitleText(title: CharSequence?) {
    this.title = title
}

/** The message to show for an error: the server's own message, else the network or the general one. */
fun getErrorMessage(context: Context, error: Exception): String? = context.getErrorMessage(error)

fun showMessage(context: Context, message: String) {
    Toast.makeText(context, message, Toast.LENGTH_LONG).show()
}

/** Loads the push's HTML content: its source address, else its inline HTML. */
fun WebView.loadHtmlContent(content: PushMessageParams.HtmlContent) {
    if (content.hasSource()) {
        loadUrl(content.getSource()!!)
    } else {
        loadDataWithBaseURL(null, content.getContent().orEmpty(), "text/html", "UTF-8", null)
    }
}
