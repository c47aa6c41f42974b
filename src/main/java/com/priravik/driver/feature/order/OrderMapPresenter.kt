package com.priravik.driver.feature.order

/** The order's route: the order the screen loaded (the store's), else the order of that id from the server. */
class OrderMapPresenter(private val view: OrderMapView, private val store: OrderInfoStore) {

    fun loadOrderRoute() = loadOrder(view.orderId, store, view::showOrderInfo)
}
