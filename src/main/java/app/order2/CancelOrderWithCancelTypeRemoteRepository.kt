/*
 * Cancels an order over HTTP by posting the reason as a JSON body to the order's cancel endpoint.
 * The decoded response is handed to the client's response callback together with the response URL
 * and then turned into a server message.
 */
package app.order2

import app.network.HttpClient
import app.network.HttpMethod
import app.network.HttpRequestBuilder
import app.api.ApiResponse
import app.serialization.appJson
import model.ErrorMessage as ServerMessage
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString

class CancelOrderWithCancelTypeRemoteRepository(
    private val httpClient: HttpClient
) {

    suspend fun cancelOrder(orderId: Long, reason: CancelReason.WithReason): ServerMessage {
        val url = "api/v2/order/$orderId/cancel"
        val request = HttpRequestBuilder().apply {
            method = HttpMethod.POST
            // Auto cancellations add the auto=1 query parameter, and the reason id is sent as a
            // string in the type field.
            if (reason.isAutoCancel) {
                parameter("auto", "1")
            }
            val body = CancelOrderBody(
                type = reason.reasonId.toString(),
                comment = reason.reasonMessage,
            )
            setBody(appJson.encodeToString(body))
        }
        val response = httpClient.request(url, request)
        val responseCallback = httpClient.responseCallback()
        // A missing response body throws instead of returning an empty message.
        val responseBody = response.body() ?: throw Exception()
        val apiResponse = appJson.decodeFromString<ApiResponse>(responseBody)
        if (apiResponse is ApiResponse) {
            responseCallback.handle(apiResponse, response.url())
        }
        // The message is only used when the response carries no error
        val message = apiResponse.message.takeIf { apiResponse.error == null }
        return ServerMessage(message ?: "")
    }

    @Serializable
    private data class CancelOrderBody(
        val type: String,
        val comment: String,
    )
}
