/*
 * Wraps each registration request in one shape. call sends it through the app's HTTP client, reads
 * the body and decodes it with the app's JSON settings, then rejects it unless both the HTTP
 * status and the answer's own success flag say yes. The public methods only fill in the path, the
 * parameters or the JSON body, and pick fields out of the decoded answer. All three answer classes
 * implement Answer, so the one check in call covers every endpoint.
 */
package com.priravik.feature.registration

import app.network.HttpClient
import app.network.HttpMethod
import app.serialization.appJson
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName
import java.io.IOException

/**
 * The registration requests of a new driver (api/v1/registration/...), each naming the registration token the phone's
 * sign-in gave: the places (cities) a country registers drivers in, the countries and their document types, and the
 * application with the driver's document. A refused answer throws [RegistrationException] with the server's message.
 */
class RegistrationRemoteRepository(private val httpClient: HttpClient) {

    suspend fun places(registrationToken: String?, countryCode: String?): List<Place> {
        val answer = call<PlacesAnswer>("api/v1/registration/places", PlacesAnswer.serializer()) {
            parameter("registrationToken", registrationToken)
            parameter("countryCode", countryCode)
        }
        // A missing list in the answer decodes to an empty list, so a successful answer without
        // places returns an empty list rather than failing.
        return answer.places
    }

    suspend fun countries(registrationToken: String?): List<CountryDto> =
        call<CountriesAnswer>("api/v1/registration/countries", CountriesAnswer.serializer()) {
            parameter("registrationToken", registrationToken)
        }.countries

    /**
     * Sends the application; the answer names the flow's next step ("finished" once it is taken, "duplicate" with the
     * driver the document already belongs to).
     */
    suspend fun sendDocument(application: Application): SendResult {
        val answer = call<SendAnswer>("api/v1/registration/document", SendAnswer.serializer()) {
            method = HttpMethod.POST
            setBody(appJson.encodeToString(Application.serializer(), application))
        }
        // next is an empty string when the answer leaves it out, and duplicate is null unless the
        // server names one.
        return SendResult(answer.next, answer.duplicate)
    }

    /** Moves the found driver's account to the registering phone; the answer names the next step. */
    suspend fun changePhone(registrationToken: String?, driverId: Int, phone: String?): String =
        call<SendAnswer>("api/v1/registration/change-phone", SendAnswer.serializer()) {
            method = HttpMethod.POST
            setBody(appJson.encodeToString(ChangePhone.serializer(), ChangePhone(registrationToken, driverId, phone)))
        }.next

    private suspend fun <T : Answer> call(
        path: String,
        serializer: kotlinx.serialization.KSerializer<T>,
        block: app.network.HttpRequestBuilder.() -> Unit,
    ): T {
        // Failures come in two sorts: an IOException when there is no body or it cannot be
        // decoded, and a RegistrationException when a decoded answer is refused.
        val response = httpClient.request(path, block)
        val body = response.body() ?: throw IOException("No answer to $path: ${response.status()}")
        // Decoding comes before the success check so that a refused answer's message still reaches
        // RegistrationException. For example, an HTTP error whose body is {"s":false,"m":"a
        // message"} throws RegistrationException("a message"), while the same error with an
        // unparseable body throws an IOException naming the path and the status.
        val answer = runCatching { appJson.decodeFromString(serializer, body) }.getOrNull()
            ?: throw IOException("Unreadable answer to $path: ${response.status()}")
        if (!response.isSuccess || !answer.isSuccess) throw RegistrationException(answer.message)
        return answer
    }

    class RegistrationException(message: String?) : Exception(message)

    interface Answer {
        val isSuccess: Boolean
        val message: String?
    }

    @Serializable
    class Place(val id: Int, val name: String)

    @Serializable
    class DocumentType(val key: String, val fields: List<String> = emptyList())

    @Serializable
    class CountryDto(val code: String, val name: String, val documentTypes: List<DocumentType> = emptyList())

    @Serializable
    class Application(
        val registrationToken: String?,
        val phone: String?,
        val longCode: String?,
        val placeId: Int,
        val countryCode: String?,
        val documentType: String?,
        val fields: Map<String, String>,
    )

    /**
     * The success flag and the message travel under the short keys s and m; the flag defaults to
     * false, so an answer without it counts as refused.
     */
    @Serializable
    private class PlacesAnswer(
        @SerialName("s") override val isSuccess: Boolean = false,
        @SerialName("m") override val message: String? = null,
        val places: List<Place> = emptyList(),
    ) : Answer

    @Serializable
    private class CountriesAnswer(
        @SerialName("s") override val isSuccess: Boolean = false,
        @SerialName("m") override val message: String? = null,
        val countries: List<CountryDto> = emptyList(),
    ) : Answer

    class SendResult(val next: String, val duplicate: Duplicate?)

    @Serializable
    class Duplicate(val id: Int, val name: String? = null, val documentType: String? = null)

    @Serializable
    private class ChangePhone(val registrationToken: String?, val driverId: Int, val phone: String?)

    @Serializable
    private class SendAnswer(
        @SerialName("s") override val isSuccess: Boolean = false,
        @SerialName("m") override val message: String? = null,
        val next: String = "",
        val duplicate: Duplicate? = null,
    ) : Answer

    companion object {
        /**
         * Builds the repository on the HTTP client of the core module found for the given context.
         */
        @JvmStatic
        fun of(context: android.content.Context) =
            RegistrationRemoteRepository(app.profile.ProfileComponents.getCoreModule(context).httpClient)
    }
}
