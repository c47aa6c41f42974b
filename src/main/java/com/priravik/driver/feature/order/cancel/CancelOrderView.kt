package com.priravik.driver.feature.order.cancel

import com.priravik.driver.common.CheckArgs
import com.priravik.driver.domain.model.CancelOrderType
import com.priravik.driver.presentation.mvp.BaseView

/** The cancel screen as its presenter and actions see it. */
interface CancelOrderView : BaseView {
    /** The reasons the driver may give; the first one is shown at once. */
    fun showReasons(reasons: List<CancelOrderType>)

    /** The server answered the cancel. */
    fun onCancelResult(args: CheckArgs)

    fun setCancelEnabled(enabled: Boolean)

    /** Tells the text and closes the screen. */
    fun showErrorAndFinish(text: String)
}
