package com.priravik.driver.feature.order

import com.priravik.driver.domain.model.Car
import com.priravik.driver.domain.model.order.OrderFullInfo

/** The order screen as its presenter sees it: the order it shows, and what it tells the driver. */
interface OrderView {

    /** The order's id; throws when the screen has none (or may not show one now). */
    val id: Long

    /** The zone the order was opened from, if any. */
    val zoneId: String?

    /** Where the order was opened from (LIST, PUSH, ...), sent with a request for it. */
    val orderSource: String

    fun showProgress()

    fun hideProgress()

    fun onOrderLoaded(result: OrderFullInfo)

    fun showErrorAndClose(msg: String, finishActivity: Boolean)

    /** The order asks the driver to agree to its options (or the client's comment) before the request. */
    fun showOrderOptions(orderInfo: OrderFullInfo, needSum: Double?)

    fun onRequestSent(msg: String)

    fun showResultMessage(msg: String, finishActivity: Boolean)

    fun setActionsEnabled(enabled: Boolean)

    fun onRequestError(e: Exception)

    fun openMessage(id: String)

    fun showCarSelection(cars: List<Car>)

    fun confirmStartAdvanceOrder()

    fun confirmDeclineOrder()

    fun confirmReopenOrder()

    fun confirmFiscalize()
}
