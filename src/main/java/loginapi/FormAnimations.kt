package loginapi

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/** Keeps [container] above the soft keyboard: its bottom padding follows the keyboard's height. */
fun adjustForKeyboard(root: View, container: View) {
    ViewCompat.setOnApplyWindowInsetsListener(root) { _, insets ->
        val bottom = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
        container.setPadding(container.paddingLeft, container.paddingTop, container.paddingRight, bottom)
        insets
    }
}

/** Shakes [view] to show its error; a tap on it reports the error seen. */
fun animateError(view: View, onClick: () -> Unit) {
    view.animate().translationX(ERROR_SHIFT).setDuration(ERROR_DURATION).withEndAction {
        view.animate().translationX(0f).setDuration(ERROR_DURATION).start()
    }.start()
    view.setOnClickListener { onClick() }
}

private const val ERROR_SHIFT = 12f
private const val ERROR_DURATION = 80L
