package auth

import android.content.Context
import app.session2.LoginApiClient
import app.session2.LoginType
import app.session2.SessionCheckResult
import app.session2.TokenStore

/** Signs in by callsign and PIN; a redirect to the driver's regional host switches the host and asks once more there. */
class CreateDeviceSession internal constructor(
    private val context: Context,
    private val loginApiClient: LoginApiClient,
    private val tokenStore: TokenStore,
) {
    suspend fun fetchValidatedSession(
        callsign: String,
        pin: String,
        type: LoginType = LoginType.Callsign(null),
    ): SessionCheckResult {
        val result = loginApiClient.loginByCallsign(loginArguments(context, tokenStore, type, null), callsign, pin)
        if (result !is SessionCheckResult.NeedToChangeHost) return result
        switchHost(context, result.host)
        val retry = loginApiClient.loginByCallsign(loginArguments(context, tokenStore, type, null), callsign, pin)
        // a second redirect after switching hosts is not allowed
        check(retry !is SessionCheckResult.NeedToChangeHost) { "Check failed." }
        return retry
    }
}
