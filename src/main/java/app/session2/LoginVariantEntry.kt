package app.session2

import app.baseid.BaseId

/** One of the accounts a phone has: the lasting code that logs into it, and its base. */
data class LoginVariantEntry(
    val authCode: String,
    val lastFiveDigits: String?,
    val baseId: BaseId,
    val sendSmsSupported: Boolean,
)
