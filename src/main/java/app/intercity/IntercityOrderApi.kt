/*
 * Sends intercity order requests through the shared HttpClient: creating an order, loading the
 * order form for a new or existing order, and editing an order. Each method builds a path and a
 * request builder, then waits for the response. A missing body throws, and otherwise the body is
 * decoded with appJson. When the decoded object is an ApiResponse, it goes to the client's
 * response callback together with the request URL, and is then returned unchanged. Creating and
 * editing send the same OrderRequest JSON body and differ only in path and result type.
 */
package app.intercity

import app.api.ApiResponse
import dto.intercity.CreateOrderResponse
import dto.OrderForm
import dto.OrderRequest
import app.network.HttpClient
import app.network.HttpMethod
import app.network.HttpRequestBuilder
import kotlinx.serialization.decodeFromString
import app.serialization.appJson

/**
 * API для создания, редактирования заказа и получения формы заказа.
 */
class IntercityOrderApi(private val httpClient: HttpClient) {

    suspend fun createOrder(
        fromAddress: String?,
        startTime: Long?,
        recipients: List<String>?,
        endTime: Long?,
        seatingNumber: Int?,
        comment: String?,
        contactPhone: String?
    ): CreateOrderResponse {
        // Arguments are positional and ordered differently from this method's parameters
        // (recipients first, fromAddress third), so they must match OrderRequest's constructor
        // order.
        val request = OrderRequest(
            recipients,
            startTime,
            fromAddress,
            endTime,
            seatingNumber,
            comment,
            contactPhone,
        )
        val response = httpClient.request(
            path = "api/v1/shared-intercity/order-create",
            builder = HttpRequestBuilder().apply {
                method = HttpMethod.POST
                setBody(appJson.encodeToString(OrderRequest.serializer(), request))
            },
        )
        // The callback's handle result is ignored, so the decoded response is returned whatever
        // the handler does.
        val errorHandler = httpClient.responseCallback()
        // A null body throws a bare Exception before any decoding or error handling.
        val body = response.body() ?: throw Exception()
        val result = appJson.decodeFromString<CreateOrderResponse>(body)
        // The handler runs only when CreateOrderResponse is an ApiResponse.
        if (result is ApiResponse) {
            errorHandler.handle(result, response.url())
        }
        return result
    }

    suspend fun getOrderForm(orderId: Long): OrderForm {
        // An orderId of 0 selects the blank creation form, and any other id loads that order's
        // edit form. For example, 42 gives ".../order/42/edit/form".
        val route = if (orderId != 0L) {
            "api/v1/shared-intercity/order/$orderId/edit/form"
        } else {
            "api/v1/shared-intercity/order-create/form"
        }
        val response = httpClient.request(
            path = route,
            builder = HttpRequestBuilder().apply { method = HttpMethod.GET },
        )
        val errorHandler = httpClient.responseCallback()
        val body = response.body() ?: throw Exception()
        val result = appJson.decodeFromString<OrderForm>(body)
        if (result is ApiResponse) {
            errorHandler.handle(result, response.url())
        }
        return result
    }

    suspend fun editOrder(
        orderId: Long,
        fromAddress: String?,
        startTime: Long?,
        recipients: List<String>?,
        endTime: Long?,
        seatingNumber: Int?,
        comment: String?,
        contactPhone: String?
    ): ApiResponse {
        val request = OrderRequest(
            recipients,
            startTime,
            fromAddress,
            endTime,
            seatingNumber,
            comment,
            contactPhone,
        )
        val response = httpClient.request(
            path = "api/v1/shared-intercity/order/$orderId/edit",
            builder = HttpRequestBuilder().apply {
                method = HttpMethod.POST
                setBody(appJson.encodeToString(OrderRequest.serializer(), request))
            },
        )
        val errorHandler = httpClient.responseCallback()
        // As in createOrder, a null body throws before the handler can see the response.
        val body = response.body() ?: throw Exception()
        val result = appJson.decodeFromString<ApiResponse>(body)
        // The decoded type is ApiResponse here, so every decoded body reaches the handler.
        if (result is ApiResponse) {
            errorHandler.handle(result, response.url())
        }
        return result
    }
}
