/*
 * The callsign login's body: the common arguments plus the callsign and the password.
 */
package app.dto

import kotlinx.serialization.Serializable

@Serializable
data class LoginByCallsignRequest(
    val commonArgs: CommonArgumentsDto,
    val callsign: String,
    val password: String,
)
