package com.priravik.driver.feature.order

import com.priravik.driver.app.DriverApplication
import com.priravik.driver.common.CheckArgs
import com.priravik.driver.core.network.api.requests.base.ApiRequest
import com.priravik.driver.domain.model.order.OrderFullInfo

/** The order's route: the order the screen loaded (the store's), else the order of that id from the server. */
class OrderMapPresenter(private val view: OrderMapView, private val store: OrderInfoStore) {

    fun loadOrderRoute() {
        val id = view.orderId
        val loaded = store.orderInfo
        if (loaded != null && loaded.orderId == id) {
            view.showOrderInfo(loaded)
            return
        }
        object : ApiRequest<OrderFullInfo>("GetOrderInfo") {
            override fun getParams(): Map<String, String> = mapOf("ID" to id.toString())

            override fun onResult(result: OrderFullInfo?, args: CheckArgs) {
                if (args.success && result != null) view.showOrderInfo(result)
            }
        }.execute(DriverApplication.getAppContext())
    }
}
