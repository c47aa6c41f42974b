/*
 * After a successful phone sign-in, stores each part of the result through the login component,
 * then reloads the server's system parameters. LoginResultComponent only builds a handler over a
 * new login component.
 */
package loginresultdi

import accountmanager.AccountData
import android.content.Context
import auth.StartSessionResult
import logindi.LoginComponent
import logindi.getLoginComponent
import model.Problem

/** Keeps what a successful sign-in by phone brought, as the phone step does after a silent login. */
class LoginResultHandler(private val component: LoginComponent) {

    /**
     * The steps run in order, each suspending call finishing before the next. The account entry is
     * written only when the session data has a base id; a null baseId skips it.
     */
    suspend fun handle(phone: String, result: StartSessionResult.Success) {
        component.saveSession()(result.sessionToSave)
        component.setCallsign()(result.callsign)
        component.setSessionData()(result.sessionData)
        component.setPhone()(phone)
        component.setLoginCode()(result.loginCode)
        result.sessionData.baseId?.let { accountId ->
            component.writeInAccountManager()(phone, AccountData(accountId, result.loginCode))
        }
        setSystemProblems(result.systemProblems)
        // Runs last, after the session, phone and login code are stored.
        component.systemParameterLoader().loadAll()
    }

    fun setSystemProblems(problems: List<Problem>) {
        component.setSystemProblems()(problems)
    }
}

class LoginResultComponent(private val context: Context) {
    fun loginResultHandler() = LoginResultHandler(getLoginComponent(context))
}

fun getLoginResultComponent(context: Context) = LoginResultComponent(context)
