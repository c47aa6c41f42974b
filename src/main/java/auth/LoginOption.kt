package auth

import app.baseid.BaseId

/** One of the accounts a phone has: its base, the lasting code that logs into it, and what the list shows. */
data class LoginOption(
    val baseId: BaseId,
    val loginCode: String,
    val lastFiveDigits: String?,
)
