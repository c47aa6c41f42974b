/*
 * Decodes the phone login's answer with kotlinx.serialization. Every field has a default, so a
 * body that leaves any of them out still decodes, with success false and the rest null. The
 * redirect and chat config reuse the callsign login's shapes.
 */
package app.dto

import app.api.ApiResponse
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement
import problems.ProblemDto
import remote.OrderDto

/** The answer of a login by phone: a step before the session, or the session; message is the envelope's. */
@Serializable
class PhoneLoginResponse(
    val success: Boolean = false,
    val status: StatusDto? = null,
    val lastFiveDigits: String? = null,
    val accounts: List<AccountDto>? = null,
    val redirect: LoginResponse.RedirectDto? = null,
    val sessionData: OrderDto? = null,
    val chatConfig: LoginResponse.ChatConfigDto? = null,
    val abTests: String? = null,
    val systemProblems: List<ProblemDto>? = null,
    val flights: JsonElement? = null,
    val token: String? = null,
) : ApiResponse() {

    /**
     * A flag that is absent is read as false.
     */
    @Serializable
    data class StatusDto(val needsCode: Boolean = false, val needsConfirmation: Boolean = false)

    /**
     * authCode and baseId have no default, so an account without them makes the whole answer fail
     * to decode.
     */
    @Serializable
    data class AccountDto(
        val authCode: String,
        val lastFiveDigits: String? = null,
        val baseId: Int,
        val sendSmsSupported: Boolean = false,
        val name: String? = null,
        val description: String? = null,
    )
}
