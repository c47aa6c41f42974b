/*
 * Posts the driver's agreement acceptance and builds an AgreementResult from the JSON reply. The
 * body is decoded with the shared appJson and handed to the client's response callback before the
 * message and an optional remote image are returned.
 */
package app.agreement

import app.api.ApiResponse
import app.network.HttpClient
import app.network.HttpMethod
import app.network.HttpRequestBuilder
import image.ImageSource
import app.serialization.appJson
import kotlinx.serialization.decodeFromString

class AgreementRepository(
    private val httpClient: HttpClient,
) {
    suspend fun acceptAgreement(): AgreementResult {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        val response = httpClient.request("api/v1/driver/agreement/accept", builder)

        val errorHandler = httpClient.responseCallback()
        // A reply without a body ends the call with an exception, so no result is built.
        val body = response.body() ?: throw Exception()
        val payload = appJson.decodeFromString<AgreementResponse>(body)
        // Errors carried in the payload are reported to the client's handler
        if (payload is ApiResponse) {
            errorHandler.handle(payload, response.url())
        }

        // When the reply carries no image URL, the result holds a null image.
        val image = payload.imageUrl()?.let { url ->
            ImageSource(url, ImageSource.Type.Remote)
        }

        return AgreementResult(payload.message(), image)
    }
}
