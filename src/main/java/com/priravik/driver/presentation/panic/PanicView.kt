package com.priravik.driver.presentation.panic

import android.view.View
import android.widget.LinearLayout

/**
 * The panic panel of a screen: the given container, hidden until the alarm is armed or the panel
 * is asked for. A tap on the panel goes to the action listener.
 */
class PanicView(private val container: LinearLayout) {

    fun setActionClickListener(listener: View.OnClickListener) {
        container.setOnClickListener(listener)
    }

    /** Arms the alarm and shows the panel. */
    fun activate() {
        panicTimerStarted = true
        showPanel()
    }

    fun isShown(): Boolean = container.visibility == View.VISIBLE

    fun showPanel() {
        container.visibility = View.VISIBLE
        container.bringToFront()
    }

    companion object {
        private var panicTimerStarted = false

        /** Whether an alarm was armed in this run. */
        @JvmStatic
        fun isPanicTimerStarted(): Boolean = panicTimerStarted
    }
}
