package maptouch

import android.view.MotionEvent

/**
 * Hears the driver's finger on the map: [onTouchEnd] when it is lifted (or the touch is cancelled), [onTouch]
 * when it goes down and on each move while it is on the map.
 */
class MapTouchListener(
    private val onTouchEnd: () -> Unit,
    private val onTouch: () -> Unit
) {
    fun onTouchEvent(event: MotionEvent) {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> onTouch()
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> onTouchEnd()
        }
    }
}
