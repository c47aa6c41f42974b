package com.priravik.driver.presentation.controls

import android.view.ViewGroup
import com.priravik.R

class StartControl(container: ViewGroup) : ControlView(container, R.string.control_start)
