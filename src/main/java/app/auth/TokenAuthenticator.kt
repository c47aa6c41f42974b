/*
 * Retries a request the server rejected, logging in again first when needed, as an OkHttp
 * authenticator. It gives up once the response chain is too long. It then compares the request's
 * X-Driver-Token header with the current session token, and runs a blocking login only when the
 * two match. After that it re-signs the query and returns a copy of the request with the current
 * token; returning null makes OkHttp stop retrying. Login failures post events to the logout
 * holder, show toasts and may set the global SessionFlags.
 */
package app.auth

import java.util.concurrent.CancellationException
import kotlinx.coroutines.runBlocking
import logout.LogoutHolder
import app.request.NetworkArgumentsProvider
import app.request.RequestHelper
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import app.session2.LoginResult
import app.session2.LoginType
import app.session2.LoginUseCase
import state.SessionFlags
import toast.ToastController

class TokenAuthenticator(
    private val requestHelper: RequestHelper,
    private val networkArgumentsProvider: NetworkArgumentsProvider,
    private val toastController: ToastController,
    private val restartSessionLazy: Lazy<LoginUseCase>,
    private val logoutHolderLazy: Lazy<LogoutHolder>,
) : Authenticator {

    private val logoutHolder get() = logoutHolderLazy.value
    private val restartSession get() = restartSessionLazy.value

    /**
     * Walks the priorResponse chain. The loop stops once result passes 3, so the value never
     * exceeds 4, which is enough for the check in authenticate.
     */
    private fun Response?.countPriorResponses(): Int {
        var result = 0
        var response: Response? = this
        while (response?.priorResponse != null && result <= 3) {
            response = response.priorResponse
            result++
        }
        return result
    }

    /**
     * Runs a default login. A system-problems result sets loggedOut and posts SystemProblems, so
     * later calls to authenticate return null at the loggedOut check.
     */
    private suspend fun refreshSession(): LoginResult {
        try {
            val result = restartSession.login(LoginType.Default)
            when (result) {
                is LoginResult.SystemProblemsResult -> {
                    toastController.show(result.message)
                    SessionFlags.loggedOut = true
                    logoutHolder.post(LogoutHolder.Event.SystemProblems(result.problems))
                    return result
                }
                is LoginResult.ErrorResult -> {
                    logoutHolder.post(LogoutHolder.Event.Progress(true, false))
                    result.message?.let { toastController.show(it) }
                }
            }
            return result
        } catch (e: CancellationException) {
            throw e
        } catch (e: IllegalArgumentException) {
            logoutHolder.post(LogoutHolder.Event.Progress(true, false))
            return LoginResult.ErrorResult(null)
        } catch (e: Throwable) {
            return LoginResult.ErrorResult(null)
        }
    }

    override fun authenticate(route: Route?, response: Response): Request? {
        if (response.countPriorResponses() > 3) {
            return null
        }
        val tokenHeader = response.request.headers["X-Driver-Token"]
        val args = runBlocking {
            networkArgumentsProvider.arguments(response.request.url.toString())
        }
        // A match means the request went out with the current token, so a login is needed. A
        // mismatch means the token already changed, so the request is only resent with the new
        // one.
        if (tokenHeader == args.session.token) {
            if (SessionFlags.loggedOut) {
                return null
            }
            // With neither phone nor callsign present, no login is attempted.
            if (args.phone.isNullOrBlank() && args.callsign.isNullOrBlank()) {
                return null
            }
            val result = runBlocking { refreshSession() }
            // Results other than these two failure types go on to re-signing.
            when (result) {
                is LoginResult.SystemProblemsResult -> return null
                is LoginResult.ErrorResult -> {
                    return null
                }
            }
        }
        // Re-sign the query string without the previous signature
        val url = response.request.url
        val builder = url.newBuilder()
        builder.query(url.query)
        // Drops the old sig so the new one covers only the remaining query: for example, a=1&sig=x
        // gets signed over "a=1", and an empty query gets signed over "".
        builder.removeAllQueryParameters("sig")
        val sign = builder.build().query ?: ""
        builder.setQueryParameter("sig", requestHelper.sign(sign))
        // The arguments are fetched again because the login above may have replaced the session
        // token.
        val sessionCopy = runBlocking {
            networkArgumentsProvider.arguments(response.request.url.toString())
        }
        return response.request.newBuilder()
            .url(builder.build())
            .header("X-Driver-Token", sessionCopy.session.token)
            .build()
    }

}
