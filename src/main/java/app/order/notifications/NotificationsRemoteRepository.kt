package app.order.notifications

import app.api.ApiResponse
import app.network.HttpClient
import app.network.HttpMethod
import app.network.HttpRequestBuilder
import app.serialization.appJson
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import model.SelectableOption

/**
 * The driver's order alerts (which new orders the driver is told of) on the server. The paths are
 * invented (the first commit names none): api/v1/order-notifications, and .../{id}/select to choose one;
 * stubs/server/NotificationsRoutes.java answers them.
 */
class NotificationsRemoteRepository(
    private val httpClient: HttpClient,
) {
    suspend fun getNotifications(): OrderNotifications {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.GET
        return send(httpClient.request("api/v1/order-notifications", builder))
    }

    /** Makes [id] the driver's chosen alert; the server answers with the alerts as they are now. */
    suspend fun selectNotification(id: String): OrderNotifications {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        return send(httpClient.request("api/v1/order-notifications/$id/select", builder))
    }

    private fun send(response: app.network.HttpResponse): OrderNotifications {
        // A missing body throws rather than producing an empty list.
        val body = response.body() ?: throw Exception()
        val payload = appJson.decodeFromString<NotificationsResponse>(body)
        httpClient.responseCallback().handle(payload, response.url())
        if (!payload.isSuccess) throw Exception(payload.message)
        return OrderNotifications(
            payload.title.orEmpty(),
            payload.notifications.map { NotificationMapperKt.toOrderNotification(it) },
        )
    }

    @Serializable
    private class NotificationsResponse(
        @SerialName("Title") val title: String? = null,
        @SerialName("Notifications") val notifications: List<SelectableOption> = emptyList(),
    ) : ApiResponse()
}
