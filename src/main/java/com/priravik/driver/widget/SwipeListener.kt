package com.priravik.driver.widget

import android.annotation.SuppressLint
import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs

/**
 * Tells a horizontal swipe over a view, left or right. Touches that are no swipe go on to the
 * view, so its click still works.
 */
class SwipeListener(context: Context) : View.OnTouchListener {

    private var onLeft: (() -> Unit)? = null
    private var onRight: (() -> Unit)? = null

    private val detector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent): Boolean = true

        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            val start = e1 ?: return false
            val dx = e2.x - start.x
            // Only a mostly horizontal move counts as a swipe.
            if (abs(dx) < SWIPE_DISTANCE || abs(dx) < abs(e2.y - start.y)) {
                return false
            }
            if (dx < 0) onLeft?.invoke() else onRight?.invoke()
            return true
        }
    })

    fun onSwipeLeft(action: () -> Unit) {
        onLeft = action
    }

    fun onSwipeRight(action: () -> Unit) {
        onRight = action
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean = detector.onTouchEvent(event) && event.action != MotionEvent.ACTION_DOWN

    private companion object {
        const val SWIPE_DISTANCE = 100
    }
}
