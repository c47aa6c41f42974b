/*
 * Talks to the shared intercity API through send. send issues the request, requires a body, lets
 * the client's response callback check that body decoded as ApiResponse, and returns the raw text.
 * Each caller then decodes that text into its own shape: getTrip unwraps the trip from an "Order"
 * field, and removePassenger keeps only the message. Both are suspend functions that the reducers'
 * effect flows call, turning any thrown exception into a failure message.
 */
package com.priravik.shared.feature.shared_intercity.order.details.presentation

import app.api.ApiResponse
import app.network.HttpClient
import app.network.HttpMethod
import app.network.HttpRequestBuilder
import app.serialization.appJson
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.JsonPrimitive

/** A passenger of a shared intercity trip. */
@Serializable
data class SharedIntercityPassenger(
    @SerialName("Id") val id: JsonPrimitive,
    @SerialName("Name") val name: String? = null,
    @SerialName("Phone") val phone: String? = null,
)

/** One shared intercity trip of the driver with its passengers. */
@Serializable
data class SharedIntercityTrip(
    @SerialName("Id") val id: Long,
    @SerialName("Status") val status: String = "NEW",
    @SerialName("From") val from: String? = null,
    @SerialName("To") val to: String? = null,
    @SerialName("FromAddress") val fromAddress: String? = null,
    @SerialName("StartTime") val startTime: String? = null,
    @SerialName("EndTime") val endTime: String? = null,
    @SerialName("SeatingNumber") val seats: Int? = null,
    @SerialName("Comment") val comment: String? = null,
    @SerialName("Price") val price: Double? = null,
    @SerialName("Clients") val passengers: List<SharedIntercityPassenger> = emptyList(),
)

/**
 * The field defaults to null, so an answer without it still decodes and getTrip can fail on its
 * own.
 */
@Serializable
private class SharedIntercityTripAnswer(@SerialName("Order") val order: SharedIntercityTrip? = null)

/**
 * Reads one trip of the driver (GET api/v1/shared-intercity/order/{id}) and removes a passenger from it
 * (POST api/v1/shared-intercity/orders/{id}/clients/{clientId}/remove); a refused request fails through the
 * response handler.
 */
class SharedIntercityOrderRemoteRepository(private val httpClient: HttpClient) {

    suspend fun getTrip(orderId: Long): SharedIntercityTrip {
        val body = send("api/v1/shared-intercity/order/$orderId", HttpMethod.GET)
        // A missing order throws a bare Exception with no message, which the reducers report as
        // LoadFailed.
        return appJson.decodeFromString<SharedIntercityTripAnswer>(body).order ?: throw Exception()
    }

    /** Returns the server's message. */
    suspend fun removePassenger(orderId: Long, passengerId: String): String? {
        val body = send("api/v1/shared-intercity/orders/$orderId/clients/$passengerId/remove", HttpMethod.POST)
        return appJson.decodeFromString<ApiResponse>(body).message
    }

    /**
     * The body is decoded twice: once here as ApiResponse for the handler, and once by the caller
     * into its own type.
     */
    private suspend fun send(path: String, httpMethod: HttpMethod): String {
        val response = httpClient.request(path, HttpRequestBuilder().apply { method = httpMethod })
        val handler = httpClient.responseCallback()
        // A response without a body throws before the handler sees anything.
        val body = response.body() ?: throw Exception()
        handler.handle(appJson.decodeFromString<ApiResponse>(body), response.url())
        return body
    }
}
