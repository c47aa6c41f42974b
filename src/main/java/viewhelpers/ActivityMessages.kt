package viewhelpers

import android.content.Context
import android.view.View
import android.view.ViewGroup
import helpers.showMessage

/** Shows [message] to the driver (nothing for none). */
fun Context.show(message: String?) {
    if (!message.isNullOrBlank()) showMessage(this, message)
}

/** Sets the view's top margin, in pixels. */
fun setTopMargin(view: View, margin: Int) {
    val params = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return
    params.topMargin = margin
    view.layoutParams = params
}
