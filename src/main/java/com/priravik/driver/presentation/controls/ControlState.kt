package com.priravik.driver.presentation.controls

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.priravik.R
import com.priravik.driver.responses.UpdateExResponse

/** The status line of the current order above the mission panel. */
class ControlState {

    private var container: ViewGroup? = null
    private var statusView: TextView? = null

    val isShown: Boolean
        get() = statusView != null

    fun attach(container: ViewGroup, context: Context) {
        val view = LayoutInflater.from(context).inflate(R.layout.view_control_state, container, false) as TextView
        container.addView(view)
        this.container = container
        statusView = view
    }

    fun update(status: UpdateExResponse.OrderStatus) {
        statusView?.text = status.text
    }

    fun reset() {
        statusView?.let { container?.removeView(it) }
        statusView = null
        container = null
    }
}
