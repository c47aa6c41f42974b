package app.dto

import app.api.ApiResponse
import kotlinx.serialization.Serializable
import problems.ProblemDto
import remote.OrderDto

/** The answer of a login by callsign; message is the envelope's. */
@Serializable
class LoginResponse(
    val success: Boolean = false,
    val redirect: RedirectDto? = null,
    val sessionData: OrderDto? = null,
    val chatConfig: ChatConfigDto? = null,
    val abTests: String? = null,
    val systemProblems: List<ProblemDto>? = null,
) : ApiResponse() {

    /** The driver's account is on another host: its base address. */
    @Serializable
    data class RedirectDto(val host: String)

    @Serializable
    data class ChatConfigDto(val hosts: ChatHostsDto? = null)

    @Serializable
    data class ChatHostsDto(val chatServiceUrl: String, val chatWebsocketServiceUrl: String)
}
