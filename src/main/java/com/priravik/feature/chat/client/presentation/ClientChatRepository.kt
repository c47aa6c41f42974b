package com.priravik.feature.chat.client.presentation

import app.fenrino.UrlResolver
import app.network.HttpClient
import app.network.HttpMethod
import app.network.HttpRequestBuilder
import app.serialization.appJson
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/** One message of an order's chat with its client, as the chat service keeps it. */
@Serializable
data class ClientChatMessageItem(
    @SerialName("id") val id: Long = 0,
    @SerialName("author") val author: String = "",
    @SerialName("text") val text: String = "",
) {
    /** Written by the driver (else by the client). */
    val isOwn: Boolean get() = author == "driver"
}

@Serializable
private class MessagesAnswer(
    @SerialName("s") val success: Boolean = false,
    @SerialName("m") val message: String? = null,
    @SerialName("d") val messages: List<ClientChatMessageItem> = emptyList(),
)

@Serializable
private class SentAnswer(
    @SerialName("s") val success: Boolean = false,
    @SerialName("m") val message: String? = null,
    @SerialName("d") val sent: ClientChatMessageItem? = null,
)

/**
 * The chat of an order with its client on the chat service (the address the login gave, through [urlResolver]):
 * its messages (those after a known id only, when given) and sending the driver's message.
 */
/** The service no longer lets the driver write in this order's chat (the order is not his). */
class ChatClosedException(message: String?) : Exception(message)

class ClientChatRepository(private val httpClient: HttpClient, private val urlResolver: UrlResolver) {

    suspend fun load(orderId: Long, afterId: Long? = null): List<ClientChatMessageItem> {
        val response = httpClient.request(urlResolver.resolve("api/v1/order/$orderId/messages"), HttpRequestBuilder().apply {
            method = HttpMethod.GET
            parameter("after", afterId)
        })
        val answer = appJson.decodeFromString(MessagesAnswer.serializer(), response.body() ?: throw Exception())
        if (response.status() == 404) throw ChatClosedException(answer.message)
        if (!answer.success) throw Exception(answer.message)
        return answer.messages
    }

    /** Asks the service to connect the driver's phone with the order's client [clientId]; gives the service's text. */
    suspend fun callClient(orderId: Long, clientId: Long): String? {
        val response = httpClient.request("api/v1/order/$orderId/client/$clientId/call", HttpRequestBuilder().apply {
            method = HttpMethod.POST
        })
        val answer = appJson.decodeFromString(SentAnswer.serializer(), response.body() ?: throw Exception())
        if (!answer.success) throw Exception(answer.message)
        return answer.message
    }

    suspend fun send(orderId: Long, text: String): ClientChatMessageItem {
        val response = httpClient.request(urlResolver.resolve("api/v1/order/$orderId/messages"), HttpRequestBuilder().apply {
            method = HttpMethod.POST
            setBody(buildJsonObject { put("text", text) }.toString())
        })
        val answer = appJson.decodeFromString(SentAnswer.serializer(), response.body() ?: throw Exception())
        if (response.status() == 404) throw ChatClosedException(answer.message)
        return answer.sent?.takeIf { answer.success } ?: throw Exception(answer.message)
    }
}
