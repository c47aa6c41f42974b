package com.priravik.driver.feature.order.cancel

import com.google.gson.JsonElement
import com.priravik.driver.common.CheckArgs
import com.priravik.driver.core.network.api.requests.base.ApiRequest
import com.priravik.driver.domain.model.CancelOrderType

/**
 * The cancel screen's data: the reasons the driver may give for the order (GetCancelOrderTypes:
 * ID, zoneId) and the call to the client the order's server places (api/v1/call/passenger).
 * Reasons that can't be loaded close the screen with the server's message.
 */
class CancelOrderPresenter(private val helper: CancelOrderHelper) {

    private val view: CancelOrderView
        get() = helper.view

    fun loadReasons(orderId: Long, zoneId: String?) {
        view.showProgress()
        view.setCancelEnabled(false)
        helper.execute(object : ApiRequest<Array<CancelOrderType>>("GetCancelOrderTypes") {
            override fun getParams(): Map<String, String> =
                listOfNotNull("ID" to orderId.toString(), zoneId?.let { "zoneId" to it }).toMap()

            override fun onResult(result: Array<CancelOrderType>?, args: CheckArgs) {
                view.hideProgress()
                if (args.success && result != null) {
                    view.showReasons(result.toList())
                    view.setCancelEnabled(result.isNotEmpty())
                } else {
                    view.showErrorAndFinish(args.message ?: "")
                }
            }
        })
    }

    fun callToClient(orderId: Long) {
        view.showProgress()
        helper.execute(object : ApiRequest<JsonElement>("api/v1/call/passenger") {
            override fun getParams(): Map<String, String> = mapOf("orderId" to orderId.toString())

            override fun onResult(result: JsonElement?, args: CheckArgs) {
                view.hideProgress()
                if (args.success) {
                    view.showMessage(args.message ?: "")
                } else {
                    view.showError(Exception(args.message))
                }
            }
        })
    }
}
