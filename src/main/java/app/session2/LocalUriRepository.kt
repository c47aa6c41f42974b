package app.session2

import app.auth.LoginCode
import kotlinx.serialization.json.JsonElement
import model.Problem

/** What a login by phone ended with. */
sealed class LocalUriRepository {
    /** A code was sent to the phone; it has to be entered to go on. */
    data class CodeRequired(val loginCode: LoginCode, val success: Boolean) : LocalUriRepository()

    object ConfirmationRequired : LocalUriRepository()

    /** The phone has several accounts; one has to be chosen. */
    data class ChooseAccount(val accounts: List<LoginVariantEntry>) : LocalUriRepository()

    /** The driver's account is served by another host. */
    data class NeedToChangeHost(val host: String) : LocalUriRepository()

    /** Logged in; code is the lasting login code for the next logins. */
    data class Success(
        val session: Session,
        val sessionData: SessionData,
        val flights: JsonElement?,
        val code: String,
        val systemProblems: List<Problem>,
    ) : LocalUriRepository()

    data class HasSystemProblems(val message: String?, val problems: List<Problem>) : LocalUriRepository()

    data class MessageError(val message: String?) : LocalUriRepository()
}
