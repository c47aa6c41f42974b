package com.priravik.driver.feature.order

import com.priravik.driver.app.DriverApplication
import com.priravik.driver.common.CheckArgs
import com.priravik.driver.core.network.api.requests.base.ApiRequest
import com.priravik.driver.domain.model.order.OrderFullInfo

/** The order's details: the order the screen loaded (the store's), else the order of that id from the server. */
class OrderInfoPresenter(private val view: OrderInfoView, private val store: OrderInfoStore) {

    fun loadOrderInfo() = loadOrder(view.orderId, store, view::showOrderInfo)
}

/** The order the screen loaded (the store's), else the order of that id from the server. */
internal fun loadOrder(id: Long, store: OrderInfoStore, show: (OrderFullInfo) -> Unit) {
    val loaded = store.orderInfo
    if (loaded != null && loaded.orderId == id) {
        show(loaded)
        return
    }
    object : ApiRequest<OrderFullInfo>("GetOrderInfo") {
        override fun getParams(): Map<String, String> = mapOf("ID" to id.toString())

        override fun onResult(result: OrderFullInfo?, args: CheckArgs) {
            if (args.success && result != null) show(result)
        }
    }.execute(DriverApplication.getAppContext())
}
