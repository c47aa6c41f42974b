/*
 * Waiting mission panel whose start-drive action moves the order to DRIVE.
 */
package com.priravik.driver.presentation.controls

import android.view.ViewGroup
import app.order2.OrderStatus
import com.priravik.R

class WaitingControl(container: ViewGroup) :
    ControlView(container, R.string.control_waiting, R.string.control_action_start_drive, OrderStatus.DRIVE)
