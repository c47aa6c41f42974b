package windowinsets

import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/** Four sides of a padding or margin, in px. */
data class InitialSpacing(val left: Int, val top: Int, val right: Int, val bottom: Int)

/**
 * Calls [block] on each inset pass with the view's padding and margins as they were when this was called, so
 * insets are added to the initial values and never pile up; asks for a pass once the view is attached.
 */
fun View.doOnApplyWindowInsets(
    block: (view: View, insets: WindowInsetsCompat, initialPadding: InitialSpacing, initialMargin: InitialSpacing) -> Unit
) {
    val initialPadding = InitialSpacing(paddingLeft, paddingTop, paddingRight, paddingBottom)
    val margins = layoutParams as? ViewGroup.MarginLayoutParams
    val initialMargin = InitialSpacing(
        margins?.leftMargin ?: 0, margins?.topMargin ?: 0, margins?.rightMargin ?: 0, margins?.bottomMargin ?: 0
    )
    ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets ->
        block(view, insets, initialPadding, initialMargin)
        insets
    }
    if (isAttachedToWindow) {
        ViewCompat.requestApplyInsets(this)
    } else {
        addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                v.removeOnAttachStateChangeListener(this)
                ViewCompat.requestApplyInsets(v)
            }

            override fun onViewDetachedFromWindow(v: View) = Unit
        })
    }
}
