@file:JvmName("LinkText")

package app.widget

import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.widget.TextView
import androidx.core.text.HtmlCompat

/** Shows text with links: styled text as it is, plain text read as HTML; a tapped link opens. */
fun TextView.setLinkText(text: CharSequence) {
    this.text = if (text is Spanned) text else HtmlCompat.fromHtml(text.toString(), HtmlCompat.FROM_HTML_MODE_LEGACY)
    movementMethod = LinkMovementMethod.getInstance()
}
