package com.priravik.driver.feature.order

import com.priravik.driver.domain.model.order.OrderFullInfo

/** The order's route on the map. */
interface OrderMapView {

    val orderId: Long

    fun showOrderInfo(orderInfo: OrderFullInfo)
}
