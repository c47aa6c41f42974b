package com.priravik.driver.feature.order

import com.priravik.driver.domain.model.order.OrderFullInfo

/**
 * What the order screen and its details and map share: the loaded order, what the screen shows
 * (loading, the order, a confirmation, the action sheet), and the button states kept at a request.
 */
class OrderInfoStore {

    enum class State { LOADING, ORDER, OPTIONS_CONFIRMATION, ACTION_SHEET, ADVANCE_ORDER_CONFIRMATION }

    /** The screen is being recreated from saved state. */
    var isRecreate = false

    var orderInfo: OrderFullInfo? = null
        private set

    var state = State.LOADING
        private set

    /** The details were shown since the part showing them started. */
    var infoShown = false
        private set

    /** The map was shown since the part showing it started. */
    var mapShown = false
        private set

    /** Whether the swipe button showed when the order was requested. */
    var swipeButtonWasVisible = false

    /** Whether the swipe button showed when the request was withdrawn. */
    var infoWasVisible = false

    fun setOrderInfo(info: OrderFullInfo) {
        orderInfo = info
    }

    fun showLoading() {
        state = State.LOADING
    }

    fun showOrder() {
        state = State.ORDER
    }

    fun showOptionsConfirmation() {
        state = State.OPTIONS_CONFIRMATION
    }

    fun showActionSheet() {
        state = State.ACTION_SHEET
    }

    fun showAdvanceOrderConfirmation() {
        state = State.ADVANCE_ORDER_CONFIRMATION
    }

    /** A part of the screen (details or map) starts; a fresh one has not shown the details yet. */
    fun start(recreated: Boolean) {
        if (!recreated) {
            infoShown = false
            mapShown = false
        }
    }

    fun onInfoShown() {
        infoShown = true
    }

    fun onMapShown() {
        mapShown = true
    }
}
