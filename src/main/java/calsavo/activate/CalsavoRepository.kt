package calsavo.activate

import app.api.ApiResponse
import app.network.HttpClient
import app.network.HttpMethod
import app.network.HttpRequestBuilder
import app.serialization.appJson
import kotlinx.serialization.KSerializer

/**
 * The wallet's phone confirmation: the phone and the code the driver got go to the server (path
 * api/v2/calsavo/account/confirm, beside the account refresh). The server's answer goes through the
 * client's response handler, which fails the call when the server refuses the code.
 */
class CalsavoRepository(private val httpClient: HttpClient) {
    suspend fun confirmCode(phone: String, code: String) {
        @Suppress("UNCHECKED_CAST")
        val serializer = ConfirmCalsavoCodeBody.Companion.serializer() as KSerializer<ConfirmCalsavoCodeBody>
        val response = httpClient.request("api/v2/calsavo/account/confirm", HttpRequestBuilder().apply {
            method = HttpMethod.POST
            setBody(appJson.encodeToString(serializer, ConfirmCalsavoCodeBody(phone, code)))
        })
        val body = response.body() ?: throw Exception()
        httpClient.responseCallback().handle(appJson.decodeFromString(ApiResponse.serializer(), body), response.url())
    }
}
