package com.priravik.driver.feature.order.cancel

import com.priravik.driver.common.AppState
import com.priravik.driver.common.CheckArgs
import com.priravik.driver.core.network.api.requests.base.ApiRequest
import com.priravik.driver.domain.model.CancelOrderType
import com.priravik.driver.exceptions.EmptyOptionsException

/**
 * Cancels the driver's order with the chosen reason (Cancel: order, type, comment). A refusal for
 * a reason that lets the driver edit the order's options means those options are still to be
 * filled (EmptyOptionsException); any other refusal is a plain error.
 */
class CancelOrderActions(private val navigator: CancelOrderNavigator) {

    fun cancelOrder(orderId: Long, type: CancelOrderType?) {
        type ?: return
        navigator.showProgress()
        object : ApiRequest<com.google.gson.JsonElement>("Cancel") {
            override fun getParams(): Map<String, String> = mapOf(
                "order" to orderId.toString(),
                "type" to type.id,
                "comment" to type.reasonMessage
            )

            override fun onResult(result: com.google.gson.JsonElement?, args: CheckArgs) {
                if (args.success) {
                    if (AppState.currentOrderId == orderId.toString()) {
                        AppState.hasCurrentOrder = false
                    }
                    val text = result?.takeIf { it.isJsonPrimitive }?.asString ?: args.message ?: ""
                    navigator.onCancelled(CheckArgs(true, text, args.code))
                } else if (type.canEditOptions) {
                    navigator.showError(EmptyOptionsException(args.message))
                } else {
                    navigator.showError(Exception(args.message))
                }
            }
        }.execute(navigator.context)
    }
}
