/*
 * Adds an amount to an order's wait price by reading its four added prices from the server and
 * writing them back with only wait changed. The read and the write are separate GET calls, and the
 * write's reply string becomes the SetOrderStateResult.
 */
package app.order2

import kotlin.math.max
import app.network.HttpClient

class AddPricesUpdater(
    private val httpClient: HttpClient
) {

    suspend fun updateAddPrices(orderId: OrderId, addPrice: Int): SetOrderStateResult {
        // 1. Get current prices
        val getResponse = httpClient.get("GetAddPrices") {
            parameter("ID", orderId.value)
        }

        val data = getResponse.body<List<String>>()
        // The reply must hold at least four entries in this order, or indexing throws; null or
        // unparsable entries count as 0.
        val currentWait = data[0].parseIntOrZero()
        val currentLuggage = data[1].parseIntOrZero()
        val currentLength = data[2].parseIntOrZero()
        val currentOrderTime = data[3].parseIntOrZero()

        // 2. Apply add price
        val newWait = currentWait + addPrice
        val newLuggage = currentLuggage
        val newLength = currentLength
        val newOrderTime = currentOrderTime

        // 3. Set updated prices
        val setResponse = httpClient.get("SetAddPrices") {
            parameter("ID", orderId.value)
            // Each value is clamped at zero, so wait 5 with addPrice -8 gives -3 and is sent as 0.
            parameter("wait", max(newWait, 0))
            parameter("length", max(newLength, 0))
            parameter("luggage", max(newLuggage, 0))
            parameter("orderTime", max(newOrderTime, 0))
        }

        val setResult = setResponse.body<String>()

        return SetOrderStateResult(setResult)
    }

    private fun String?.parseIntOrZero(): Int {
        return try {
            this?.toInt() ?: 0
        } catch (e: NumberFormatException) {
            0
        }
    }
}
