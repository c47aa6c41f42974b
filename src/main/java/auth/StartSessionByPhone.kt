package auth

import android.content.Context
import app.baseid.BaseId
import app.session2.CommonArguments
import app.session2.LocalUriRepository
import app.session2.LoginApiClient
import app.session2.LoginVariant
import app.session2.LoginType
import app.session2.TokenStore
import com.priravik.driver.app.AppPreferences
import com.priravik.driver.core.network.api.requests.base.ApiRequest
import java.util.Locale

/**
 * Signs in by phone with a code: the SMS code just sent, or the lasting login code of an account.
 * A redirect to the driver's regional host switches the app's host and asks once more there.
 */
class StartSessionByPhone internal constructor(
    private val context: Context,
    private val loginApiClient: LoginApiClient,
    private val tokenStore: TokenStore,
) {

    suspend operator fun invoke(
        phone: String,
        accountId: Int?,
        loginCode: String,
        baseId: BaseId? = null,
    ): StartSessionResult {
        val result = request(phone, loginCode, baseId ?: accountId?.let { BaseId(it) })
        return when (result) {
            is LocalUriRepository.Success -> StartSessionResult.Success(
                sessionToSave = result.session,
                // The login by phone answers with no callsign of its own (the session data keeps none).
                callsign = null,
                sessionData = result.sessionData,
                loginCode = result.code,
                systemProblems = result.systemProblems,
            )

            is LocalUriRepository.ChooseAccount -> StartSessionResult.MultipleAccounts(
                // The login answer names each account by its base only.
                result.accounts.map { LoginVariant(it.baseId.toString(), null, it.baseId, it.authCode) }
            )

            is LocalUriRepository.HasSystemProblems ->
                StartSessionResult.SystemProblems(result.message, result.problems)

            is LocalUriRepository.MessageError -> StartSessionResult.Error(result.message)
            else -> StartSessionResult.Error(null)
        }
    }

    /**
     * One login-by-phone request (no code: the server sends an SMS code), after a redirect once more;
     * [type] names why it runs (a re-login with what is stored is LoginType.Default).
     */
    internal suspend fun request(
        phone: String,
        code: String?,
        baseId: BaseId?,
        type: LoginType = LoginType.Phone(baseId),
    ): LocalUriRepository {
        val result = loginApiClient.loginByPhone(loginArguments(context, tokenStore, type, baseId), phone, "", code)
        if (result !is LocalUriRepository.NeedToChangeHost) return result
        switchHost(context, result.host)
        val retry = loginApiClient.loginByPhone(loginArguments(context, tokenStore, type, baseId), phone, "", code)
        // a second redirect after switching hosts is not allowed
        check(retry !is LocalUriRepository.NeedToChangeHost) { "Check failed." }
        return retry
    }
}

/** The common arguments of a login request, with the app's current host. */
internal suspend fun loginArguments(context: Context, tokenStore: TokenStore, type: LoginType, baseId: BaseId?) =
    CommonArguments(
        type,
        tokenStore.loadLastToken(),
        baseId,
        ApiRequest.getHost(context),
        Locale.getDefault().language,
        "",
        null,
        emptyList<Any>(),
        null,
        null,
    )

/** The app asks [host] from now on (the "host" preference every request reads, and the host list's selection). */
internal fun switchHost(context: Context, host: String) {
    AppPreferences.get(context).edit().putString("host", host).commit()
    app.hosts.HostsModules.getComponentFromContext(context).currentHostSelector.selectHost(host)
}
