package com.priravik.shared.feature.shared_intercity.order.actions.presentation

import app.api.ApiResponse
import app.network.HttpClient
import app.network.HttpMethod
import app.network.HttpRequestBuilder
import app.serialization.appJson
import kotlinx.serialization.decodeFromString

/** Moves a shared intercity trip to a stage: POST api/v1/shared-intercity/order/{id}/{stage path}. */
class SharedIntercityStageRemoteRepository(private val httpClient: HttpClient) {

    /** Returns the server's message; a refused stage fails through the response handler. */
    suspend fun postStage(orderId: Long, stage: SharedIntercityStage): String? {
        val response = httpClient.request(
            "api/v1/shared-intercity/order/$orderId/${stage.path}",
            HttpRequestBuilder().apply { method = HttpMethod.POST },
        )
        val handler = httpClient.responseCallback()
        val body = response.body() ?: throw Exception()
        val result = appJson.decodeFromString<ApiResponse>(body)
        handler.handle(result, response.url())
        return result.message
    }
}
