package app.api

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * The envelope every api answer carries: success flag, message, status code, a dialog to open, a
 * push to show and an error. Responses with more fields extend it.
 */
@OptIn(ExperimentalSerializationApi::class)
@Serializable
open class ApiResponse(
    @SerialName("s") @JsonNames("Success") val isSuccess: Boolean = false,
    @SerialName("m") @JsonNames("Message") val message: String? = null,
    @SerialName("ID") val statusCode: Long? = null,
    @SerialName("Redirect") val dialog: DialogInfo? = null,
    @SerialName("UniversalDialog") val push: PushPayload? = null,
    @SerialName("Error") val error: ErrorInfo? = null
) {
    /** A screen the server asks the app to open, by url, with its extras. */
    @Serializable
    data class DialogInfo(
        @SerialName("Url") val url: String,
        @SerialName("Extras") val extras: Map<String, String>? = null
    )

    @Serializable
    data class ErrorInfo(
        @SerialName("Code") val code: Int? = null,
        @SerialName("Text") val text: String? = null,
        @SerialName("IsVisible") val isVisible: Boolean = false
    )
}
