/*
 * Mission panel with an arrived action that moves the order to IN_START_POINT.
 */
package com.priravik.driver.presentation.controls

import android.view.ViewGroup
import app.order2.OrderStatus
import com.priravik.R

class DefaultControl(container: ViewGroup) :
    ControlView(container, R.string.control_default, R.string.control_action_arrived, OrderStatus.IN_START_POINT)
