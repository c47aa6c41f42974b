package com.priravik.driver.feature.optionsEdit

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.priravik.driver.common.CheckArgs
import com.priravik.driver.core.network.api.requests.base.ApiRequest
import com.priravik.driver.domain.model.Option
import com.priravik.driver.domain.model.ReceiptBody
import com.priravik.driver.exceptions.ApiException
import com.priravik.driver.exceptions.OptionValidationException

/**
 * The options of the driver's order (its extra prices): loaded on every resume
 * (GetOrderOptions: ID, action), saved (SetOrderOptions: ID, action, Options = [{Id, Value}]) once
 * every required one is filled and every number lies in its range, and a receipt read from a QR
 * code sent for them (SendReceipt: ID, ParsedQrCode), after which they are loaded again. A saved
 * list closes the screen with the server's message. Answers that come after the screen was left
 * are dropped.
 */
class OptionsEditPresenter(private val view: OptionsEditView) {

    private var closed = false

    fun onResume() {
        closed = false
        execute(object : ApiRequest<Array<Option>>("GetOrderOptions") {
            override fun getParams(): Map<String, String> = orderParams()

            override fun onResult(result: Array<Option>?, args: CheckArgs) {
                if (closed) return
                if (args.success && result != null) {
                    view.showOptions(result.toList())
                } else {
                    view.onError(ApiException(args.message))
                }
            }
        })
    }

    fun saveOptions(options: List<Option>) {
        options.firstOrNull { !it.isFilled }?.let {
            view.showError(it.requiredMessage.orEmpty())
            return
        }
        options.firstOrNull { !it.isValid }?.let {
            view.onError(OptionValidationException(it))
            return
        }
        val values = options.filter { it.isNotReadOnly }.map { mapOf("Id" to it.id, "Value" to it.value) }
        execute(object : ApiRequest<JsonElement>("SetOrderOptions") {
            override fun getParams(): Map<String, String> = orderParams() + ("Options" to Gson().toJson(values))

            override fun onResult(result: JsonElement?, args: CheckArgs) {
                if (closed) return
                if (args.success) {
                    view.showError(result?.takeIf { it.isJsonPrimitive }?.asString ?: args.message.orEmpty())
                    view.finish()
                } else {
                    view.onError(ApiException(args.message))
                }
            }
        })
    }

    fun sendReceipt(receipt: ReceiptBody) {
        execute(object : ApiRequest<JsonElement>("SendReceipt") {
            override fun getParams(): Map<String, String> = orderParams() + ("ParsedQrCode" to receipt.data)

            override fun onResult(result: JsonElement?, args: CheckArgs) {
                if (closed) return
                if (args.success) {
                    onResume()
                } else {
                    view.onError(ApiException(args.message))
                }
            }
        })
    }

    /** The driver left the screen. */
    fun onBack() {
        closed = true
    }

    private fun orderParams(): Map<String, String> =
        mapOf("ID" to view.getOrderId().toString(), "action" to view.getOrderAction())

    private fun execute(request: ApiRequest<*>) {
        request.execute(view.getContext())
    }
}
