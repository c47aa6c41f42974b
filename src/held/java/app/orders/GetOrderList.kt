/*
 * Builds the order list entries for a city by fetching orders and wrapping each one in an
 * OrderItem whose layout follows a loaded flag. Both dependencies are resolved only when their
 * getters are first read.
 */
package app.orders

import app.order3.OrderApi
import app.orders2.ListEntry
import app.orders2.OrderItem
import app.preferences2.FlagLoader

class GetOrderList(
    private val canShowOrdersCompactLazy: Lazy<FlagLoader>,
    private val ordersInteractorLazy: Lazy<OrderApi>,
) {
    private val canShowOrdersCompact: FlagLoader get() = canShowOrdersCompactLazy.value
    private val ordersInteractor: OrderApi get() = ordersInteractorLazy.value

    suspend fun loadOrders(intercitySsot: String, hasSearchQuery: Boolean): List<ListEntry> {
        // The flag is read once per call, so every item in one result shares the same layout.
        val compactOrdersEnabled = canShowOrdersCompact.loadFlag()
        return ordersInteractor
            .updateAddress(intercitySsot, hasSearchQuery)
            .items.map { response ->
                OrderItem(
                    orderInfo = response,
                    orderLayout = if (compactOrdersEnabled) OrderItem.Layout.Compact else OrderItem.Layout.Full,
                    orderStatus = OrderItem.Status.None,
                    showSubtitle = false,
                    bookSeat = false
                )
            }
    }
}
