package app.session2

import app.account.CodeInfo
import app.account.SessionCache
import app.callsign.GetCallsign
import app.core.CoreModule
import app.logincode.LoginCodeProvider
import app.logincode.SetLoginCode
import app.password.GetPassword
import app.phone.PhoneProvider
import app.repository.SystemParameterLoader
import app.repository.getModule
import app.session2.LoginResult.ErrorResult
import app.session2.LoginResult.SuccessResult
import app.session2.LoginResult.SystemProblemsResult

class LoginUseCase(
    private val coreModule: CoreModule,
    private val saveSession: SaveSessionUseCase,
    private val setSessionData: SetSessionData,
    private val getCallsign: GetCallsign,
    private val getPassword: GetPassword,
    private val startSessionByCallsignLazy: Lazy<RemoteSessionLoader>,
    private val getPhoneLazy: Lazy<PhoneProvider>,
    private val getLoginCodeLazy: Lazy<LoginCodeProvider>,
    private val setLoginCodeLazy: Lazy<SetLoginCode>,
    private val startSessionByPhoneLazy: Lazy<SessionLoader>,
    private val writeInAccountManager: Lazy<SessionCache>
) {

    /**
     * These getters defer each Lazy until first use, so the phone-path dependencies are never
     * created when a callsign and password are present.
     */
    private val loginCodeProvider get() = getLoginCodeLazy.value
    private val phoneProvider get() = getPhoneLazy.value
    private val setLoginCode get() = setLoginCodeLazy.value
    private val getRemoteSession get() = startSessionByCallsignLazy.value
    private val loadSession get() = startSessionByPhoneLazy.value
    private val accountManager get() = writeInAccountManager.value

    /**
     * Resolved on the first successful login only; later logins reuse the same
     * SystemParameterLoader instead of calling getModule again.
     */
    private val sessionLazy = lazy {
        coreSession
    }

    private val session get() = sessionLazy.value

    private val coreSession: SystemParameterLoader
        get() {
            val module = getModule(coreModule.getContext())
            return module.systemParameterLoader().value
        }


    suspend fun login(loginRequest: LoginRequest): LoginResult {
        val userId = getCallsign.load()
        val password = getPassword.load()

        // A blank value in either field sends the login down the phone path, even if the other
        // field is filled.
        if (userId.isBlank() || password.isBlank()) {//если нет логина или пароля - входим через номер телефона
            val number = phoneProvider.load()
            val code = loginCodeProvider.load()
            // Returns without any remote call when the number or code is missing.
            if (number.isBlank() || code.isBlank()) {
                return ErrorResult(null)
            }
            val result = loadSession.login(
                number = number,
                uid = null,
                code = code,
                request = loginRequest
            )
            return when (result) {
                is LocalUriRepository.Success -> {
                    saveSession.saveSession(result.session)
                    setSessionData.set(result.sessionData, loginRequest)
                    // Stores the code returned in the result, not the one read above.
                    setLoginCode.set(result.code)
                    // The account cache is written only when baseId is present, keyed by phone
                    // number.
                    result.sessionData.baseId?.let { accountId ->
                        accountManager.put(number, CodeInfo(accountId, result.code))
                    }

                    //Call session loader to load parameters from server after login
                    session.loadAll()

                    SuccessResult(result.session)
                }

                is LocalUriRepository.Failure -> SystemProblemsResult(result.message, result.problems)
                is LocalUriRepository.MessageError -> ErrorResult(result.message)
                else -> ErrorResult(null)
            }
        }
        // иначе входим через логин и пароль
        val result = getRemoteSession.loadSession(userId, password, loginRequest)

        // Unlike the phone path, this path never touches the login code or the account cache.
        return when (result) {
            is SessionCheckResult.Success -> {
                saveSession.saveSession(result.session)
                setSessionData.set(result.sessionData, loginRequest)
                //Call session loader to load parameters from server after login
                session.loadAll()

                SuccessResult(result.session)
            }

            is SessionCheckResult.HasSystemProblems -> SystemProblemsResult(result.message, result.problems)
            is SessionCheckResult.MessageError -> ErrorResult(result.message)
            else -> ErrorResult(null)
        }
    }
}
