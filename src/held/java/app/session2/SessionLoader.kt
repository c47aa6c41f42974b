/*
 * Logs a user in by loading session arguments and sending them with the credentials to the remote
 * login client. The client may answer with a redirect to another host; in that case the selector
 * switches hosts and the request is built and sent again. Only one redirect is followed: a second
 * one fails the check with an IllegalStateException.
 */
package app.session2

import app.baseid.BaseId
import app.hosts.CurrentHostSelector

internal class SessionLoader(
    private val getCommonArguments: SessionDataLoader,
    private val selectHost: CurrentHostSelector,
    private val remoteRepository: LoginApiClient,
) {

    suspend fun login(
        host: String,
        userName: String,
        password: String,
        baseId: BaseId? = null,
        params: LoginType = LoginType.Default,
    ): LocalUriRepository {
        val response = prepareRequest(params, baseId, host, userName, password)

        return when {
            // A redirect response leads to exactly one retry after switching hosts; any other
            // response, whether success or failure, is returned unchanged.
            response is LocalUriRepository.NeedToChangeHost -> connectToHost(
                params, baseId, host,
                userName, password, response.host
            )

            else -> response
        }
    }

    private suspend fun prepareRequest(
        sessionParams: LoginType,
        baseId: BaseId?,
        host: String,
        userName: String,
        password: String,
    ): LocalUriRepository {
        // Session arguments are loaded again on every call, including the retry after a host
        // switch.
        val args = getCommonArguments.loadSessionData(sessionParams, baseId)
        return remoteRepository.loginByPhone(args, host, userName, password)
    }

    private suspend fun connectToHost(
        sessionParams: LoginType,
        baseId: BaseId?,
        host: String,
        userName: String,
        password: String,
        newHost: String,
    ): LocalUriRepository {
        // The host is switched before the retry request is prepared and sent.
        selectHost.selectHost(newHost)
        val response = prepareRequest(sessionParams, baseId, host, userName, password)

        // a second redirect after switching hosts is not allowed
        check(response !is LocalUriRepository.NeedToChangeHost) { "Check failed." }

        return response
    }
}
