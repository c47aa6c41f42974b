package com.priravik.driver.feature.order.cancel

import android.content.Context
import com.priravik.driver.common.CheckArgs

/** Where the cancel actions lead: progress and errors on the cancel screen; a done cancel closes it with the server's message. */
class CancelOrderNavigator(private val activity: CancelOrderActivity) {

    val context: Context
        get() = activity

    fun showProgress() = activity.showProgress()

    fun showError(e: Exception) = activity.showError(e)

    /**
     * The order is cancelled. A screen that still counts the order as current stays for the
     * view's own check; one left open after it ends with the server's message.
     */
    fun onCancelled(args: CheckArgs) {
        activity.hideProgress()
        activity.onCancelResult(args)
        if (!activity.isFinishing) {
            activity.showErrorAndFinish(args.message ?: "")
        }
    }
}
