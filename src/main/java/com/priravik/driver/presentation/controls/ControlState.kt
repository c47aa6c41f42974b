package com.priravik.driver.presentation.controls

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.priravik.R
import com.priravik.driver.common.AppState
import com.priravik.driver.responses.UpdateExResponse
import com.priravik.driver.ui.activities.EditDelayActivity

/** The status line of the current order above the mission panel. */
class ControlState {

    private var container: ViewGroup? = null
    private var statusView: TextView? = null

    val isShown: Boolean
        get() = statusView != null

    fun attach(container: ViewGroup, context: Context) {
        val view = LayoutInflater.from(context).inflate(R.layout.view_control_state, container, false) as TextView
        // While the driver drives to the client, waits on site or pauses, the status opens the arrival time's edit.
        view.setOnClickListener {
            if (AppState.missionStatus in ARRIVAL_EDITABLE) context.startActivity(Intent(context, EditDelayActivity::class.java))
        }
        container.addView(view)
        this.container = container
        statusView = view
    }

    fun update(status: UpdateExResponse.OrderStatus) {
        statusView?.text = status.text
    }

    private companion object {
        /** The mission statuses of driving to the client, waiting on site and the pause. */
        val ARRIVAL_EDITABLE = setOf("MISSION_START", "DRIVER_WAIT_ARE", "MISSION_PAUSE")
    }

    fun reset() {
        statusView?.let { container?.removeView(it) }
        statusView = null
        container = null
    }
}
