package animation

import android.view.View

/** The splash logo's entrance: it fades in while growing to its size. */
fun View.animateLogo() {
    alpha = 0f
    scaleX = 0.8f
    scaleY = 0.8f
    animate().alpha(1f).scaleX(1f).scaleY(1f).setDuration(600L).start()
}
