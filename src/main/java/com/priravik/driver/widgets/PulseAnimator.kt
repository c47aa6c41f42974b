package com.priravik.driver.widgets

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.view.View

/** Scales a view up and down between two sizes, one way in duration ms, until stopped (the view back at its size). */
class PulseAnimator(private val view: View, private val from: Float, private val to: Float, private val duration: Int) {
    private var animator: ObjectAnimator? = null

    fun startAnimation() {
        if (animator?.isRunning == true) return
        animator = ObjectAnimator.ofPropertyValuesHolder(
            view,
            PropertyValuesHolder.ofFloat(View.SCALE_X, from, to),
            PropertyValuesHolder.ofFloat(View.SCALE_Y, from, to)
        ).apply {
            duration = this@PulseAnimator.duration.toLong()
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
            start()
        }
    }

    fun stopAnimation() {
        animator?.cancel()
        animator = null
        view.scaleX = 1f
        view.scaleY = 1f
    }
}
