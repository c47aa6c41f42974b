/*
 * Fetches the system parameter list with the base id and mcc as query parameters. It decodes the
 * JSON body and maps each entry to a SystemParameter.
 */
package app.repository

import app.baseid.BaseId
import app.network.HttpClient
import app.serialization.appJson
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The server's system parameters for a base and a mobile country code (api/v1/system-parameters).
 * A refused answer gives null; a failed call throws.
 */
class RemoteRepository(
    private val httpClient: HttpClient,
) {
    suspend fun load(baseId: BaseId?, mcc: Int?): List<SystemParameter>? {
        val response = httpClient.request("api/v1/system-parameters") {
            parameter("baseId", baseId?.value)
            parameter("mcc", mcc)
        }
        val body = response.body()
        // A non-success HTTP status or an empty body gives null before any decoding.
        if (!response.isSuccess || body == null) return null
        val answer = appJson.decodeFromString(SystemParametersResponse.serializer(), body)
        // The body's own flag "s" must be true too; an answer without it defaults to false and
        // gives null.
        if (!answer.isSuccess) return null
        // Parameters keep the server's order and duplicates.
        return answer.parameters.map { SystemParameter(it.key, it.value) }
    }

    @Serializable
    private class SystemParametersResponse(
        @SerialName("s") val isSuccess: Boolean = false,
        val parameters: List<Parameter> = emptyList(),
    )

    @Serializable
    private class Parameter(val key: String, val value: String)
}
