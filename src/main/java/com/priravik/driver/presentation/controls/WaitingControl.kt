package com.priravik.driver.presentation.controls

import android.view.ViewGroup
import com.priravik.R

class WaitingControl(container: ViewGroup) : ControlView(container, R.string.control_waiting)
