package com.priravik.driver.presentation.controls

import android.view.ViewGroup
import com.priravik.R
import com.priravik.driver.ui.activities.CompleteOrderActivity

/** The drive: its action opens the order's completion with the price (the order buttons' OpenComplete). */
class StartControl(container: ViewGroup) : ControlView(container, R.string.control_start, R.string.control_action_complete,
    open = { CompleteOrderActivity.launch(it, false) })
