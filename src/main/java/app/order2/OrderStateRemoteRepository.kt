/*
 * Sends order status changes to a server and turns each reply into a SetOrderStateResult.
 * updateOrderState chooses one of four request paths by status. Accepting and starting a drive
 * send GET calls with the order id and the caller's parameters. An expired arrival time is posted
 * with only the id in the path, and any other status is posted to a path built from the id and the
 * status code. Each path reads the body, decodes it with appJson, hands an ApiResponse reply to
 * the client's response callback together with the request url, and returns a message plus an
 * optional voice url.
 */
package app.order2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import app.serialization.appJson
import app.network.HttpClient
import app.network.HttpMethod
import app.network.HttpRequestBuilder
import app.api.ApiResponse

class OrderStateRemoteRepository (
    private val httpClient: HttpClient
) {
    suspend fun updateOrderState(
        id: Long,
        params: Map<String, String>,
        state: OrderStatus
    ): SetOrderStateResult {
        // Only ACCEPTED, DRIVE and EXPIRED_ARRIVAL_TIME get their own endpoints, and every other
        // status falls through to postOrderState.
        return when (state) {
            OrderStatus.ACCEPTED -> acceptOrder(id, params)
            OrderStatus.DRIVE -> startDrive(id, params)
            OrderStatus.EXPIRED_ARRIVAL_TIME -> postExpiredArrivalTime(id)
            else -> postOrderState(id, params, state)
        }
    }

    private suspend fun acceptOrder(
        id: Long,
        params: Map<String, String>
    ): SetOrderStateResult {
        val response = httpClient.request(
            "OrderAccept",
            HttpRequestBuilder().apply {
                method = HttpMethod.GET
                parameter("ID", id)
                parameters(params)
            }
        )
        val callback = httpClient.responseCallback()

        // A null body throws here, so the caller of updateOrderState gets an exception instead of
        // a result.
        val body = response.body() ?: throw Exception()
        val res: Any? = appJson.decodeFromString<String?>(body)
        if (res is ApiResponse) //TODO нет тела ошибки
            callback.handle(res, response.url())

        return SetOrderStateResult(res as String?, null)
    }

    private suspend fun startDrive(
        id: Long,
        params: Map<String, String>
    ): SetOrderStateResult {
        val response = httpClient.request(
            "StartDrive",
            HttpRequestBuilder().apply {
                method = HttpMethod.GET
                parameter("ID", id)
                parameters(params)
            }
        )
        val callback = httpClient.responseCallback()

        val body = response.body() ?: throw Exception()
        // ResponseWithVoiceUrl extends ApiResponse, so the message and the voice url both come
        // from this one body.
        val res: ResponseWithVoiceUrl = appJson.decodeFromString(body)
        if (res is ApiResponse)
            callback.handle(res, response.url())

        return SetOrderStateResult(res.message, res.voiceUrl)
    }

    private suspend fun postExpiredArrivalTime(
        id: Long
    ): SetOrderStateResult {
        val response = httpClient.request(
            "api/v1/order/${id}/arrival-time/expired",
            HttpRequestBuilder().apply {
                method = HttpMethod.POST
            }
        )
        val callback = httpClient.responseCallback()

        val body = response.body() ?: throw Exception()
        // The AppBarText value from this reply becomes the result's message, and no voice url is
        // returned.
        val res: ArrivalTimeResponse = appJson.decodeFromString(body)
        if (res is ApiResponse)
            callback.handle(res, response.url())

        return SetOrderStateResult(res.expiredText, null)
    }

    private suspend fun postOrderState(
        id: Long,
        params: Map<String, String>,
        state: OrderStatus
    ): SetOrderStateResult {
        val response = httpClient.request(
            "api/v1/order/${id}/state/${state.code}",
            HttpRequestBuilder().apply {
                method = HttpMethod.POST
                parameters(params)
            }
        )
        val callback = httpClient.responseCallback()

        val body = response.body() ?: throw Exception()
        val res: ApiResponse = appJson.decodeFromString(body)
        if (res is ApiResponse)
            callback.handle(res, response.url())

        // A message is only reported when the response carries no error
        return SetOrderStateResult(if (res.error != null) null else res.message, null)
    }

    /**
     * VoiceUrl defaults to null, so a reply without that key still decodes and yields a result
     * with no voice url.
     */
    @Serializable
    data class ResponseWithVoiceUrl(
        @SerialName("VoiceUrl")
        val voiceUrl: String? = null
    ) : ApiResponse()

    /**
     * Maps the server's AppBarText field onto expiredText, which postExpiredArrivalTime returns as
     * the message.
     */
    @Serializable
    private data class ArrivalTimeResponse(
        @SerialName("AppBarText")
        val expiredText: String?
    ) : ApiResponse()
}
