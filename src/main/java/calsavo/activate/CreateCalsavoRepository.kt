package calsavo.activate

import app.api.ApiResponse
import app.network.HttpClient
import app.network.HttpMethod
import app.network.HttpRequestBuilder
import app.serialization.appJson
import kotlinx.serialization.KSerializer

/**
 * Opens the driver's wallet: the phone and the driver's names go to the server (path
 * api/v2/calsavo/account/create, beside the account refresh), which then sends the code to confirm
 * the phone with. A refusal fails the call through the client's response handler.
 */
class CreateCalsavoRepository(private val httpClient: HttpClient) {
    suspend fun createCalsavo(phone: String, firstName: String, lastName: String?) {
        @Suppress("UNCHECKED_CAST")
        val serializer = CreateCalsavoBody.Companion.serializer() as KSerializer<CreateCalsavoBody>
        val response = httpClient.request("api/v2/calsavo/account/create", HttpRequestBuilder().apply {
            method = HttpMethod.POST
            setBody(appJson.encodeToString(serializer, CreateCalsavoBody(phone, firstName, lastName)))
        })
        val body = response.body() ?: throw Exception()
        httpClient.responseCallback().handle(appJson.decodeFromString(ApiResponse.serializer(), body), response.url())
    }
}
