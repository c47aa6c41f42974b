package auth

import app.session2.LoginVariant
import app.session2.Session
import app.session2.SessionData
import model.Link
import model.Problem

/** What a sign-in by phone ended with. */
sealed class StartSessionResult {
    data class Success(
        val sessionToSave: Session,
        val callsign: String?,
        val sessionData: SessionData,
        val loginCode: String,
        val systemProblems: List<Problem>,
    ) : StartSessionResult()

    /** The phone has several accounts: one has to be chosen. */
    data class MultipleAccounts(val variants: List<LoginVariant>) : StartSessionResult()

    /** The phone belongs to no driver yet: the registration page. */
    data class Registration(val link: Link, val resolveLink: Boolean) : StartSessionResult()

    data class SystemProblems(val message: String?, val problems: List<Problem>) : StartSessionResult()

    data class Error(val message: String?) : StartSessionResult()
}
