/*
 * loadOrders sends a request with no parameters and passes the server's array to the view as a
 * list, or an error. onOrderSelected passes the chosen order's id to the message repository, then
 * closes the view.
 */
package com.priravik.driver.feature.orders.history

import android.content.Context
import com.priravik.R
import com.priravik.driver.common.CheckArgs
import com.priravik.driver.core.network.api.requests.base.ApiRequest
import com.priravik.driver.data.repository.feedback.FeedbackMessageRepository
import com.priravik.driver.domain.model.OrderInfoListResponse

/**
 * The driver's closed orders (GetOrdersHistory); the one picked is attached to the support
 * request's next message, and the screen closes.
 */
class OrdersHistoryViewModel(
    private val view: OrdersHistoryView,
    private val context: Context,
    private val messages: FeedbackMessageRepository
) {

    fun loadOrders() {
        object : ApiRequest<Array<OrderInfoListResponse>>("GetOrdersHistory") {
            override fun onResult(result: Array<OrderInfoListResponse>?, args: CheckArgs) {
                // A successful answer with no array counts as a failure.
                if (args.success && result != null) {
                    view.showOrders(result.toList())
                } else {
                    // Uses the server's message, or the generic ErrorExcl text when there is none.
                    view.showError(Exception(args.message ?: context.getString(R.string.ErrorExcl)))
                }
            }
        }.execute(context)
    }

    fun onOrderSelected(order: OrderInfoListResponse) {
        // Attaches the order before closing, so the repository already holds it when the screen
        // goes away.
        messages.attachOrder(order.id)
        view.close()
    }
}
