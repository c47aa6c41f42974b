/*
 * Sends callsign or phone login requests as JSON POST bodies and turns the decoded reply into a
 * result for the caller. Both methods share one path: map the common arguments into a request DTO,
 * post it, read the body, decode it, hand ApiResponse models to the HTTP client's response
 * callback with the response URL, then pick a result from the decoded fields in a fixed order. On
 * success each one saves the chat service hosts through the FenriNo writer when they are present.
 * It also reports parsed A/B test assignments to analytics before building the session.
 */
package app.session2

import app.abtest.AbTestsParser
import app.analytics.AnalyticsTracker
import app.api.ApiResponse
import app.auth.LoginCode
import app.auth.SessionToken
import app.baseid.BaseId
import app.fenrino.FenriNo
import app.fenrino.FenriNoWriter
import app.dto.LoginByCallsignRequest
import app.dto.LoginByPhoneRequest
import app.dto.LoginResponse
import app.dto.PhoneLoginResponse
import app.dto.mapper.OrderMapper
import app.dto.mapper.ProblemsMapper
import app.dto.mapper.CommonArgumentsMapper
import app.network.HttpClient
import app.network.HttpMethod
import app.network.HttpRequestBuilder
import app.network.HttpResponse
import app.serialization.appJson

internal class LoginApiClient(
    private val httpClient: HttpClient,
    private val commonArgumentsDtoMapper: CommonArgumentsMapper,
    private val sessionDataMapper: OrderMapper,
    private val systemProblemsMapper: ProblemsMapper,
    private val setFenriNo: FenriNoWriter,
    private val analyticsTracker: AnalyticsTracker
) {

    /**
     * Null or blank input is skipped, and a parse failure is swallowed by runCatching, so nothing
     * is tracked and the login still completes.
     */
    private fun trackAbTests(abTests: String?) {
        if (!abTests.isNullOrBlank()) {
            runCatching {
                AbTestsParser.parse(abTests)
            }.getOrNull()?.let { abTestMap ->
                analyticsTracker.track("abTestService", abTestMap)
            }
        }
    }


    /**
     * Precedence is redirect, then success, then system problems, then plain message. For example,
     * a reply with success true and a redirect present yields NeedToChangeHost, so no hosts are
     * saved and no A/B tests are tracked.
     */
    suspend fun loginByCallsign(commonArguments: CommonArguments, callsign: String, password: String): SessionCheckResult {
        val body = LoginByCallsignRequest(
            commonArgumentsDtoMapper.map(commonArguments),
            callsign,
            password
        )

        val response: HttpResponse = httpClient.request(
            path = "api/v1/login-by-callsign",
            builder = HttpRequestBuilder().apply {
                method = HttpMethod.POST
                setBody(appJson.encodeToString(LoginByCallsignRequest.serializer(), body))
            }
        )
        val interceptor = httpClient.responseCallback()

        // A missing body throws a bare Exception instead of returning a result. Decoding errors
        // are not caught here either, so both reach the caller.
        val content: String = response.body()
            ?: throw Exception()

        // The callback runs only for models that are ApiResponse, and it sees the model before any
        // branch below is chosen.
        val loginResponse: LoginResponse =
            appJson.decodeFromString<LoginResponse>(content).also { responseModel ->
                if (responseModel is ApiResponse) {
                    interceptor.handle(responseModel, response.url())
                }
            }

        return when {
            loginResponse.redirect != null -> SessionCheckResult.NeedToChangeHost(
                loginResponse.redirect.host
            )
            loginResponse.success -> {
                // Hosts are saved before sessionData is checked, so they are stored even when the
                // result ends up as MessageError.
                loginResponse.chatConfig?.hosts?.let {
                    setFenriNo.saveFenriNo(FenriNo(it.chatServiceUrl, it.chatWebsocketServiceUrl))
                }
                trackAbTests(loginResponse.abTests)

                // A success without sessionData becomes a MessageError that carries no message.
                loginResponse.sessionData?.let { order ->
                    SessionCheckResult.Success(
                        Session(SessionToken(order.token)),
                        sessionDataMapper.mapOrder(order),
                        loginResponse.systemProblems
                            ?.let { systemProblemsMapper.mapProblems(it) }
                            .orEmpty()
                    )
                } ?: SessionCheckResult.MessageError(null)
            }

            else -> {
                // Non-empty problems win over the bare message, which is passed along with them.
                loginResponse.systemProblems.orEmpty().let {
                    if (it.isNotEmpty()) {
                        SessionCheckResult.HasSystemProblems(
                            loginResponse.message,
                            systemProblemsMapper.mapProblems(it)
                        )
                    } else {
                        SessionCheckResult.MessageError(loginResponse.message)
                    }
                }
            }
        }
    }

    /**
     * Checks run in order: code needed, confirmation needed, account list, redirect, success, then
     * errors, and the first match wins. A reply carrying both accounts and a redirect therefore
     * returns ChooseAccount. A success reply that also needs a code returns CodeRequired.
     */
    suspend fun loginByPhone(commonArguments: CommonArguments, phone: String, password: String, code: String?): LocalUriRepository {
        val body = LoginByPhoneRequest(
            commonArgumentsDtoMapper.map(commonArguments),
            phone,
            password,
            code
        )

        val response: HttpResponse = httpClient.request(
            path = "api/v1/login-by-phone",
            builder = HttpRequestBuilder().apply {
                method = HttpMethod.POST
                setBody(appJson.encodeToString(LoginByPhoneRequest.serializer(), body))
            }
        )
        val interceptor = httpClient.responseCallback()

        val content: String = response.body()
            ?: throw Exception()

        val phoneLoginResponse: PhoneLoginResponse =
            appJson.decodeFromString<PhoneLoginResponse>(content).also { responseModel ->
                if (responseModel is ApiResponse) {
                    interceptor.handle(responseModel, response.url())
                }
            }

        return when {
            // The success flag is passed on with CodeRequired instead of choosing the branch.
            phoneLoginResponse.status?.needsCode == true -> LoginCode(
                lastFiveDigits = phoneLoginResponse.lastFiveDigits ?: "",
                variant = LoginCode.LoginVariant.Phone
            ).let { LocalUriRepository.CodeRequired(it, phoneLoginResponse.success) }

            phoneLoginResponse.status?.needsConfirmation == true -> LocalUriRepository.ConfirmationRequired

            // Each account becomes one LoginVariantEntry in the same order, with its raw baseId
            // wrapped in BaseId.
            !phoneLoginResponse.accounts.isNullOrEmpty() -> phoneLoginResponse.accounts
                .map { phone ->
                    LoginVariantEntry(
                        authCode = phone.authCode,
                        lastFiveDigits = phone.lastFiveDigits,
                        baseId = BaseId(
                            phone.baseId
                        ),
                        sendSmsSupported = phone.sendSmsSupported
                    )
                }
                .let { LocalUriRepository.ChooseAccount(it) }

            phoneLoginResponse.redirect != null -> LocalUriRepository.NeedToChangeHost(
                host = phoneLoginResponse.redirect.host
            )

            phoneLoginResponse.success -> {
                phoneLoginResponse.chatConfig?.hosts?.let {
                    setFenriNo.saveFenriNo(FenriNo(it.chatServiceUrl, it.chatWebsocketServiceUrl))
                }
                trackAbTests(phoneLoginResponse.abTests)

                // Besides the callsign fields, this result carries the flights list and the
                // response token as code, using orEmpty() when the token is missing.
                phoneLoginResponse.sessionData?.let { order ->
                    LocalUriRepository.Success(
                        session = Session(SessionToken(order.token)),
                        sessionData = sessionDataMapper.mapOrder(order),
                        flights = phoneLoginResponse.flights,
                        code = phoneLoginResponse.token.orEmpty(),
                        systemProblems = phoneLoginResponse.systemProblems
                            ?.let { systemProblemsMapper.mapProblems(it) }
                            .orEmpty()
                    )
                } ?: LocalUriRepository.MessageError(null)
            }

            else -> phoneLoginResponse.systemProblems.orEmpty().let {
                // This follows the same split as callsign login: non-empty problems give
                // HasSystemProblems, and otherwise the result is a MessageError with the server
                // message.
                if (it.isNotEmpty()) {
                    LocalUriRepository.HasSystemProblems(
                        message = phoneLoginResponse.message,
                        problems = systemProblemsMapper.mapProblems(it)
                    )
                } else {
                    LocalUriRepository.MessageError(phoneLoginResponse.message)
                }
            }
        }
    }
}
