package extensions

import android.widget.TextView
import androidx.core.text.HtmlCompat

/** Shows the HTML text as styled text. */
fun TextView.setHtml(html: String) {
    text = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_COMPACT)
}
