package com.priravik.driver.data.orders

import com.priravik.driver.common.AppState

/** The driver's orders as the app holds them. */
class OrderRepository {

    /** The driver has an order of their own (the current order) selected. */
    fun hasSelectedOrder(): Boolean = AppState.hasCurrentOrder
}
