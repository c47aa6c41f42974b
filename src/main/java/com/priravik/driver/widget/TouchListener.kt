package com.priravik.driver.widget

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

/** Tells of a touch going down and of each move of it; the view still handles the touch itself. */
class TouchListener(private val onDown: () -> Unit, private val onMove: () -> Unit) : View.OnTouchListener {

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> onDown()
            MotionEvent.ACTION_MOVE -> onMove()
        }
        return false
    }
}
