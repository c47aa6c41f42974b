package app.agreement

import app.api.ApiResponse
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The answer to accepting the agreement: the envelope's message, and an image to show with it. */
@Serializable
class AgreementResponse(
    @SerialName("imageUrl") private val image: String? = null,
) : ApiResponse() {
    fun imageUrl(): String? = image

    fun message(): String? = message
}
