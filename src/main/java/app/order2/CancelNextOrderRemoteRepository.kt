/*
 * Cancels a next order on the server. It posts a JSON body, built from the cancel reason and the
 * optional position, to a path keyed by the order id. It then parses the reply as ApiResponse,
 * passes it with the request URL to the client's response callback, and returns the reply's
 * message.
 */
package app.order2

import app.api.ApiResponse
import com.priravik.models.Position
import app.serialization.appJson
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import model.ErrorMessage as ServerMessage
import app.network.HttpClient
import app.network.HttpMethod
import app.network.HttpRequestBuilder

class CancelNextOrderRemoteRepository(
    private val httpClient: HttpClient
) {

    suspend fun cancelNextOrder(
        orderId: Long,
        cancelReason: CancelReason.NextOrder,
        currentPosition: Position?
    ): ServerMessage {
        val path = "api/v1/next-order/$orderId/cancel"
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.setBody(
            appJson.encodeToString(
                CancelNextOrderBody(
                    // 101 is sent as the reason type when no reason id is set
                    type = (cancelReason.reasonId ?: 101L).toString(),
                    comment = cancelReason.reasonMessage.orEmpty(),
                    latitude = currentPosition?.latitude?.toString().orEmpty(),
                    longitude = currentPosition?.longitude?.toString().orEmpty(),
                )
            )
        )
        val jsonResponse = httpClient.request(path, builder)

        val responseHandler = httpClient.responseCallback()
        // A missing response body ends the call with a bare Exception, so the response handler is
        // never reached and no message is returned.
        val body = jsonResponse.body() ?: throw Exception()
        val result = appJson.decodeFromString<ApiResponse>(body)
        // The handler sees the parsed response and its URL before the message is returned.
        responseHandler.handle(result, jsonResponse.url())

        // A null message becomes an empty string, so the caller still gets a ServerMessage when
        // the server sends no text.
        return ServerMessage(result.message.orEmpty())
    }

    /**
     * The body goes out under capitalised JSON keys, and every field is a string, so a null
     * position is sent as empty Latitude and Longitude values rather than being omitted.
     */
    @Serializable
    @SerialName("com.priravik.shared.feature.order_status_panel.model.CancelNextOrderRemoteRepository.CancelNextOrderBody")
    private data class CancelNextOrderBody(
        @SerialName("Type")
        val type: String,
        @SerialName("Comment")
        val comment: String,
        @SerialName("Latitude")
        val latitude: String,
        @SerialName("Longitude")
        val longitude: String
    )

}
