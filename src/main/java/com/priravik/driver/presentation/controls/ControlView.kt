package com.priravik.driver.presentation.controls

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.priravik.R

/**
 * One mission panel of the current order tab (waiting, pause, pickup, start, delivery, default), shown in the
 * mission container: its title tells the driver what the mission status asks for.
 */
abstract class ControlView(private val container: ViewGroup, private val titleRes: Int) {

    private var view: View? = null

    /** Puts the panel into the container; the panel's view, or null when it could not be shown. */
    fun show(): View? {
        val panel = view ?: LayoutInflater.from(container.context).inflate(R.layout.view_control, container, false).also {
            it.findViewById<TextView>(R.id.control_title).setText(titleRes)
            view = it
        }
        if (panel.parent == null) container.addView(panel)
        return panel
    }

    fun hide() {
        view?.let { container.removeView(it) }
    }
}
