/*
 * Returns the names of an order's active options that have a non-blank description, read from one
 * snapshot of the order stream.
 */
package app.driver.status

import app.analytics.AnalyticsTracker
import app.order3.OrderApi
import kotlinx.coroutines.flow.first

class OrderNamesProvider(
    private val ordersInteractor: OrderApi,
) : AnalyticsTracker {

    override suspend fun getOrderNames(orderId: Long): List<String> {
        // first() takes only the current emission, and a null details or options value gives an
        // empty list.
        return ordersInteractor.observeOrder(orderId).first().details?.options?.filter {
            it.isActive && !it.description.isNullOrBlank()
        }?.map { it.name } ?: emptyList()
    }
}
