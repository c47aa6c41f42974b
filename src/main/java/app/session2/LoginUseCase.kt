/*
 * Signs a user in by one of two paths and returns a LoginResult. When the stored callsign or
 * password is blank, it signs in with the phone number and login code. Otherwise it validates the
 * callsign and password remotely. On success, either path saves the session and its data, then
 * asks the system parameter loader to load all parameters. The phone path also stores the returned
 * code and, if a base id came back, writes an account entry.
 */
package app.session2

import accountmanager.AccountData
import accountmanager.WriteInAccountManager
import app.callsign.GetCallsign
import app.core.CoreModule
import app.logincode.SetLoginCode
import app.password.GetPassword
import app.repository.SystemParameterLoader
import auth.CreateDeviceSession
import auth.SaveSession
import auth.StartSessionByPhone
import logincode.GetLoginCode
import logindi.getLoginComponent
import phone.GetPhone
import app.session2.LoginResult.ErrorResult
import app.session2.LoginResult.SuccessResult
import app.session2.LoginResult.SystemProblemsResult

class LoginUseCase(
    private val coreModule: CoreModule,
    private val saveSession: SaveSession,
    private val setSessionData: SetSessionData,
    private val getCallsign: GetCallsign,
    private val getPassword: GetPassword,
    private val startSessionByCallsignLazy: Lazy<CreateDeviceSession>,
    private val getPhoneLazy: Lazy<GetPhone>,
    private val getLoginCodeLazy: Lazy<GetLoginCode>,
    private val setLoginCodeLazy: Lazy<SetLoginCode>,
    private val startSessionByPhoneLazy: Lazy<StartSessionByPhone>,
    private val writeInAccountManager: Lazy<WriteInAccountManager>
) {

    /**
     * Each getter reads its Lazy value on access, so a dependency is created only when the branch
     * that needs it runs.
     */
    private val loginCodeProvider get() = getLoginCodeLazy.value
    private val phoneProvider get() = getPhoneLazy.value
    private val setLoginCode get() = setLoginCodeLazy.value
    private val getRemoteSession get() = startSessionByCallsignLazy.value
    private val loadSession get() = startSessionByPhoneLazy.value
    private val accountManager get() = writeInAccountManager.value

    /**
     * Caches the loader so the component lookup in coreSession runs once per use case instance;
     * reading coreSession directly would call getLoginComponent again each time.
     */
    private val sessionLazy = lazy {
        coreSession
    }

    private val session get() = sessionLazy.value

    private val coreSession: SystemParameterLoader
        get() {
            val module = getLoginComponent(coreModule.getContext())
            return module.systemParameterLoader()
        }


    suspend fun login(loginRequest: LoginType): LoginResult {
        val userId = getCallsign.load()
        val password = getPassword.load()

        // A stored callsign with a blank password still takes the phone path, because either blank
        // value is enough.
        if (userId.isBlank() || password.isBlank()) {//если нет логина или пароля - входим через номер телефона
            val number = phoneProvider()
            val code = loginCodeProvider()
            // Without both a phone number and a code there is nothing to send, so the result is an
            // ErrorResult with no message.
            if (number.isBlank() || code.isBlank()) {
                return ErrorResult(null)
            }
            val result = loadSession.request(
                phone = number,
                code = code,
                baseId = null,
                type = loginRequest
            )
            return when (result) {
                is LocalUriRepository.Success -> {
                    saveSession(result.session)
                    setSessionData(result.sessionData)
                    // The code from the response replaces the stored login code and is the same
                    // code placed into AccountData below.
                    setLoginCode.set(result.code)
                    // An account entry is written only when the session data carries a base id; a
                    // null baseId skips it.
                    result.sessionData.baseId?.let { accountId ->
                        accountManager(number, AccountData(accountId, result.code))
                    }

                    //Call session loader to load parameters from server after login
                    session.loadAll()

                    SuccessResult(result.session)
                }

                is LocalUriRepository.HasSystemProblems -> SystemProblemsResult(result.message, result.problems)
                is LocalUriRepository.MessageError -> ErrorResult(result.message)
                else -> ErrorResult(null)
            }
        }
        // иначе входим через логин и пароль
        val result = getRemoteSession.fetchValidatedSession(userId, password, loginRequest)

        // Maps results the same way as the phone path, but success here neither stores a login
        // code nor writes an account entry.
        return when (result) {
            is SessionCheckResult.Success -> {
                saveSession(result.session)
                setSessionData(result.sessionData)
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
