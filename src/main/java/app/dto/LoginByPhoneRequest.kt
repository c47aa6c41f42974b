/*
 * The phone login's body: the common arguments, phone, password and a code that may be null.
 */
package app.dto

import kotlinx.serialization.Serializable

@Serializable
data class LoginByPhoneRequest(
    val commonArgs: CommonArgumentsDto,
    val phone: String,
    val password: String,
    val code: String?,
)
