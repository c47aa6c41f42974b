package com.priravik.driver.feature.order

/** The screens an order's actions open. */
interface ActionCallbacks {

    fun openMoneyTransfer()

    fun openClientRating()

    fun openCancelOrder()

    fun openFeedback(orderId: Long)
}
