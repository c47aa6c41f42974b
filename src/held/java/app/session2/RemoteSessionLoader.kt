/*
 * Logs in by callsign and, when the server answers NeedToChangeHost, selects the host it names and
 * repeats the login once. Each attempt rebuilds the arguments through SessionDataLoader before
 * calling LoginApiClient, so the retry reads the current host again after selectHost has run.
 */
package app.session2

import app.hosts.CurrentHostSelector

class RemoteSessionLoader(
    getCommonArguments: SessionDataLoader,
    remoteRepository: LoginApiClient,
    selectHostLazy: Lazy<CurrentHostSelector>
) {
    private val commonArguments = getCommonArguments
    private val remoteRepository = remoteRepository
    private val selectHostLazy = selectHostLazy
    /**
     * Resolved on first use, so the host selector is only created when a host change is requested.
     */
    private val selectHost: CurrentHostSelector get() = selectHostLazy.value

    suspend fun loadSession(
        login: String,
        password: String,
        loginType: LoginType = LoginType.Default
    ): SessionCheckResult {
        val result = login(loginType, login, password)
        // Any other result, success or failure, is returned unchanged.
        if (result !is SessionCheckResult.NeedToChangeHost) return result
        return loginOnHost(loginType, login, password, result.host)
    }

    private suspend fun login(
        loginType: LoginType,
        login: String,
        password: String
    ): SessionCheckResult {
        val commonArguments = commonArguments.loadSessionData(loginType)
        return remoteRepository.loginByCallsign(commonArguments, login, password)
    }

    // Switches to the host named by the server and tries once more; a second host change is not expected.
    private suspend fun loginOnHost(
        loginType: LoginType,
        login: String,
        password: String,
        host: String
    ): SessionCheckResult {
        selectHost.selectHost(host)
        val result = login(loginType, login, password)
        // check throws IllegalStateException instead of retrying again, so there is never more
        // than one host switch per call.
        check(result !is SessionCheckResult.NeedToChangeHost)
        return result
    }
}
