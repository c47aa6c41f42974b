package insets

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/**
 * Calls [block] with the window insets each time they reach this view, together with the view's
 * padding and margins as they were before the first call.
 */
fun View.applyInsetter(block: (view: View, insets: WindowInsetsCompat, padding: Rect, margins: Rect) -> Unit) {
    val padding = Rect(paddingLeft, paddingTop, paddingRight, paddingBottom)
    val params = layoutParams as? ViewGroup.MarginLayoutParams
    val margins = Rect(params?.leftMargin ?: 0, params?.topMargin ?: 0, params?.rightMargin ?: 0, params?.bottomMargin ?: 0)
    ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets ->
        block(view, insets, padding, margins)
        insets
    }
    ViewCompat.requestApplyInsets(this)
}
