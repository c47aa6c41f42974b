package com.priravik.driver.presentation.dialogs

import com.priravik.driver.common.CheckArgs

/** A screen that shows an order dialog: the driver closed it, or the order's cancel was answered. */
interface DialogCallbacks {
    fun onCancel()

    fun onCancelResult(args: CheckArgs)
}
