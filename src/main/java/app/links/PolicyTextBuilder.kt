package app.links

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import androidx.core.text.HtmlCompat
import app.config.AppConfiguration

/**
 * Builds a policy text from an HTML string resource whose one argument is the app's id; each link
 * in it opens through the link handler.
 */
class PolicyTextBuilder(
    private val settings: AppConfiguration,
    private val lhs: LinkHandler
) {

    suspend fun build(context: Context, text: Int): CharSequence {
        val html = context.getString(text, settings.getApplicationId())
        val spanned = SpannableStringBuilder(HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY))
        for (span in spanned.getSpans(0, spanned.length, URLSpan::class.java)) {
            val start = spanned.getSpanStart(span)
            val end = spanned.getSpanEnd(span)
            val url = span.url
            spanned.removeSpan(span)
            spanned.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    lhs.open(url)
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return spanned
    }
}
