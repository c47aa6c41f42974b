package com.priravik.driver.feature.order

import android.os.Handler
import android.os.Looper
import com.priravik.driver.app.DriverApplication
import com.priravik.driver.common.AppState
import com.priravik.driver.common.CheckArgs
import com.priravik.driver.core.network.api.requests.base.ApiRequest
import com.priravik.driver.domain.model.Car
import com.priravik.driver.domain.model.StatusResponse
import com.priravik.driver.domain.model.order.OrderFullInfo

/**
 * The order screen's work: loads the order (GetOrderInfo), asks for it (OrderAccept, with the
 * order's version, the driver's price and car), withdraws the request (CancelOrderRequest), and
 * for the driver's own orders starts an advance order (StartDrive), declines (Cancel), reopens
 * (ReopenOrder) and sends the receipt (Fiscalize); the last four ask the driver first.
 */
class OrderPresenter(private val router: OrderRouter) {

    private val view: OrderView
        get() = router.view

    private lateinit var store: OrderInfoStore

    /**
     * Keeps the screen's store and loads the order (a recreated screen shows the one it has, once it
     * has started: its details' navigation host has no controller before).
     */
    fun init(store: OrderInfoStore) {
        this.store = store
        val id = orderId() ?: return
        val loaded = store.orderInfo
        if (store.isRecreate && loaded != null && loaded.orderId == id) {
            Handler(Looper.getMainLooper()).post { view.onOrderLoaded(loaded) }
            return
        }
        execute(object : ApiRequest<OrderFullInfo>("GetOrderInfo") {
            override fun getParams(): Map<String, String> =
                listOfNotNull("ID" to id.toString(), view.zoneId?.let { "zoneId" to it }).toMap()

            override fun onResult(result: OrderFullInfo?, args: CheckArgs) {
                if (args.success && result != null) {
                    view.onOrderLoaded(result)
                } else {
                    view.showErrorAndClose(args.message ?: "", true)
                }
            }
        })
    }

    /**
     * Asks for the order. An order with options to agree to (or a client's comment) shows them
     * first; the driver's agreement repeats the request with needCheckOptions.
     */
    fun requestOrder(needCheckOptions: Boolean = false, price: Double? = null, openedFromSearch: Boolean = false) {
        sendRequest(needCheckOptions, price, openedFromSearch, null)
    }

    fun requestOrderWithCar(car: Car, openedFromSearch: Boolean = false) {
        sendRequest(true, null, openedFromSearch, car)
    }

    private fun sendRequest(needCheckOptions: Boolean, price: Double?, openedFromSearch: Boolean, car: Car?) {
        val info = store.orderInfo ?: return
        val id = orderId() ?: return
        if (!needCheckOptions && info.isNeedAccept) {
            view.showOrderOptions(info, price)
            return
        }
        execute(object : ApiRequest<String>("OrderAccept") {
            override fun getParams(): Map<String, String> = listOfNotNull(
                "ID" to id.toString(),
                info.orderVersion?.let { "version" to it },
                "orderSource" to view.orderSource,
                price?.let { "driverPrice" to it.toString() },
                car?.autoId?.let { "autoId" to it.toString() },
                if (openedFromSearch) "searchFilterEnabled" to "1" else null
            ).toMap()

            override fun onResult(result: String?, args: CheckArgs) {
                if (args.success) {
                    view.onRequestSent(result ?: args.message ?: "")
                } else {
                    view.onRequestError(Exception(args.message ?: ""))
                }
            }
        })
    }

    /** Withdraws the driver's request for the order. */
    fun cancelRequest() {
        val id = orderId() ?: return
        execute(object : ApiRequest<StatusResponse>("CancelOrderRequest") {
            override fun getParams(): Map<String, String> = mapOf("orderId" to id.toString())

            override fun onResult(result: StatusResponse?, args: CheckArgs) {
                if (args.success) {
                    AppState.requestedOrders.remove(id)
                    view.showResultMessage(args.message ?: "", true)
                } else {
                    view.onRequestError(Exception(args.message ?: ""))
                }
            }
        })
    }

    fun startAdvanceOrder(confirmed: Boolean = false) {
        if (!confirmed) return view.confirmStartAdvanceOrder()
        val id = orderId() ?: return
        send("StartDrive", mapOf("ID" to id.toString()), true)
    }

    fun declineOrder(confirmed: Boolean = false) {
        if (!confirmed) return view.confirmDeclineOrder()
        val id = orderId() ?: return
        send("Cancel", mapOf("order" to id.toString()), true)
    }

    fun reopenOrder(confirmed: Boolean = false) {
        if (!confirmed) return view.confirmReopenOrder()
        val id = orderId() ?: return
        send("ReopenOrder", mapOf("ID" to id.toString()), true)
    }

    fun fiscalize(confirmed: Boolean = false) {
        if (!confirmed) return view.confirmFiscalize()
        val id = orderId() ?: return
        send("Fiscalize", mapOf("orderId" to id.toString()), false)
    }

    /** A request about the driver's own order; its answer (a text, or the envelope's message) is shown. */
    private fun send(method: String, params: Map<String, String>, closeAfter: Boolean) {
        execute(object : ApiRequest<com.google.gson.JsonElement>(method) {
            override fun getParams(): Map<String, String> = params

            override fun onResult(result: com.google.gson.JsonElement?, args: CheckArgs) {
                view.setActionsEnabled(true)
                if (args.success) {
                    val text = result?.takeIf { it.isJsonPrimitive }?.asString ?: args.message ?: ""
                    view.showResultMessage(text, closeAfter)
                } else {
                    view.onRequestError(Exception(args.message ?: ""))
                }
            }
        })
    }

    /** The screen's order id; when it has none (or may not show one now) the screen closes with the reason. */
    private fun orderId(): Long? = try {
        view.id
    } catch (e: Exception) {
        view.showErrorAndClose(e.message ?: "", true)
        null
    }

    private fun execute(request: ApiRequest<*>) {
        request.execute(DriverApplication.getAppContext())
    }
}
