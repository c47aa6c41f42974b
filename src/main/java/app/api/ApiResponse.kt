package app.api

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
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
    /**
     * For the Java answers that extend this one and read its six fields themselves (seen, then
     * the fields in order, then the serialization marker): the fields not seen come as their defaults.
     */
    constructor(
        seen: Int,
        isSuccess: Boolean,
        message: String?,
        statusCode: Long?,
        dialog: DialogInfo?,
        push: PushPayload?,
        error: ErrorInfo?,
        marker: Any?
    ) : this(isSuccess, message, statusCode, dialog, push, error)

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

    companion object {
        /** Writes this envelope's six fields, elements 0 to 5 of [serialDesc]; defaults only when asked. */
        @JvmStatic
        fun writeSelf(self: ApiResponse, output: CompositeEncoder, serialDesc: SerialDescriptor) {
            if (output.shouldEncodeElementDefault(serialDesc, 0) || self.isSuccess) {
                output.encodeBooleanElement(serialDesc, 0, self.isSuccess)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 1) || self.message != null) {
                output.encodeNullableSerializableElement(serialDesc, 1, String.serializer(), self.message)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 2) || self.statusCode != null) {
                output.encodeNullableSerializableElement(serialDesc, 2, Long.serializer(), self.statusCode)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 3) || self.dialog != null) {
                output.encodeNullableSerializableElement(serialDesc, 3, DialogInfo.serializer(), self.dialog)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 4) || self.push != null) {
                output.encodeNullableSerializableElement(serialDesc, 4, PushPayload.serializer(), self.push)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 5) || self.error != null) {
                output.encodeNullableSerializableElement(serialDesc, 5, ErrorInfo.serializer(), self.error)
            }
        }
    }
}
