/*
 * Cancels an order with a GET to the Cancel endpoint, sending the order id as the "order" query
 * parameter. It wraps the JSON-decoded string reply in a ServerMessage, and a null body throws a
 * bare Exception.
 */
package app.order2

import app.serialization.appJson
import kotlinx.serialization.decodeFromString
import model.ErrorMessage as ServerMessage
import app.network.HttpClient
import app.network.HttpMethod
import app.network.HttpRequestBuilder

class CancelOrderRemoteRepository2(
    private val httpClient: HttpClient
) {

    suspend fun cancelOrder(orderId: Long): ServerMessage {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.GET
        builder.parameter("order", orderId)
        val jsonResponse = httpClient.request("Cancel", builder)

        val body = jsonResponse.body() ?: throw Exception()
        val result = appJson.decodeFromString<String>(body)

        return ServerMessage(result)
    }
}
