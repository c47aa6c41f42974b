package com.priravik.driver.feature.orderlist

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.priravik.driver.app.DriverApplication
import com.priravik.driver.common.AppState
import com.priravik.driver.common.CheckArgs
import com.priravik.driver.core.network.api.requests.base.ApiRequest
import com.priravik.driver.domain.model.OrderListResponse
import com.priravik.driver.domain.model.OrderShortInformation
import com.priravik.driver.domain.model.StatusResponse
import com.priravik.driver.responses.ZoneGroup

/**
 * The free orders of one zone (request GetOrders by the zone's id), shared by OrderListActivity and
 * its OrderListFragment. Orders that come in after the first answer are marked new until the list
 * has shown them; a search narrows the list to the orders with a matching address.
 */
class OrderListViewModel : ViewModel() {

    val zoneInfo = MutableLiveData<ZoneGroup.ZoneInfo>()

    /** The orders the list shows: all of the zone's, or those matching the search. */
    val orders = MutableLiveData<List<OrderShortInformation>>(emptyList())

    val loading = MutableLiveData(false)

    val error = MutableLiveData<Throwable>()

    val message = MutableLiveData<String>()

    val openOrder = MutableLiveData<OrderShortInformation>()

    val newOrderEvent = MutableLiveData<Unit>()

    val newOrdersCount = MutableLiveData(0)

    val newListOrders = MutableLiveData<Set<OrderShortInformation>>(emptySet())

    /** The list position of an order that came in new; the list redraws it once it is seen. */
    val updatedPosition = MutableLiveData<Int>()

    private var allOrders: List<OrderShortInformation> = emptyList()

    private var query = ""

    private var loaded = false

    /** An order opened while searching is opened for a look only. */
    val isPreviewMode: Boolean
        get() = query.isNotBlank()

    fun setZoneInfo(info: ZoneGroup.ZoneInfo) {
        zoneInfo.value = info
    }

    /** Loads the zone's orders each time the screen comes to the front. */
    fun onScreenStart() {
        loadOrders()
    }

    fun loadOrders() {
        val zoneId = zoneInfo.value?.item?.id ?: return
        loading.value = true
        execute(object : ApiRequest<OrderListResponse>("GetOrders") {
            override fun getParams(): Map<String, String> = mapOf("zoneId" to zoneId)

            override fun onResult(result: OrderListResponse?, args: CheckArgs) {
                loading.value = false
                if (!args.success || result == null) {
                    error.value = Exception(args.message ?: "")
                    return
                }
                onOrdersLoaded(result.getOrders())
            }
        })
    }

    private fun onOrdersLoaded(list: List<OrderShortInformation>) {
        val previous = allOrders.associateBy { it.id }
        list.forEachIndexed { index, order ->
            order.index = index
            // The first answer only fills the list; later ones mark the orders not seen before,
            // and an order stays new until the list has shown it.
            order.isNew = loaded && (order.id !in previous || previous[order.id]?.isNew == true)
        }
        val knownIds = previous.keys
        val newOrders = list.filter { it.isNew }.toSet()
        val cameIn = loaded && list.any { it.id !in knownIds }
        loaded = true
        allOrders = list
        newListOrders.value = newOrders
        newOrdersCount.value = newOrders.size
        showOrders()
        if (cameIn) {
            newOrderEvent.value = Unit
            orders.value.orEmpty().forEachIndexed { position, order ->
                if (order.isNew) updatedPosition.value = position
            }
        }
    }

    private fun showOrders() {
        orders.value = if (query.isBlank()) allOrders else allOrders.filter { it.matchAddresses(query) }
    }

    /** Narrows the list to the orders with an address containing the query; a blank query shows all. */
    fun search(query: String) {
        this.query = query
        showOrders()
    }

    /**
     * True when the order at the position is still shown as new: it is now seen, so it stops
     * being new and the list may redraw it.
     */
    fun shouldUpdatePosition(position: Int): Boolean {
        val order = orders.value?.getOrNull(position) ?: return false
        if (!order.isNew) return false
        order.isNew = false
        val newOrders = newListOrders.value.orEmpty().filter { it.id != order.id }.toSet()
        newListOrders.value = newOrders
        newOrdersCount.value = newOrders.size
        return true
    }

    fun onOrderClick(order: OrderShortInformation) {
        openOrder.value = order
    }

    /** Withdraws the driver's request for the order (CancelOrderRequest). */
    fun cancelOrderRequest(orderId: Long) {
        execute(object : ApiRequest<StatusResponse>("CancelOrderRequest") {
            override fun getParams(): Map<String, String> = mapOf("orderId" to orderId.toString())

            override fun onResult(result: StatusResponse?, args: CheckArgs) {
                if (!args.success) {
                    error.value = Exception(args.message ?: "")
                    return
                }
                AppState.requestedOrders.remove(orderId)
                args.message?.takeIf { it.isNotBlank() }?.let { message.value = it }
                showOrders()
            }
        })
    }

    private fun execute(request: ApiRequest<*>) {
        request.execute(DriverApplication.getAppContext())
    }
}
