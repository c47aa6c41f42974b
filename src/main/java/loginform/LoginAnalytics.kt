/*
 * Reports the login form's steps to the analytics tracker under fixed event names. Two fields
 * carry state that the form sets before later events. The error code is attached to the
 * error-dialog and failure events. The manual flag is attached to the success event.
 */
package loginform

import app.analytics.AnalyticsTracker
import model.Problem

/** The login form's analytics events. */
class LoginAnalytics(private val tracker: AnalyticsTracker) {
    /**
     * Stays null until setErrorCode runs, so the error events sent before that carry null under
     * "code".
     */
    private var errorCode: String? = null
    private var manualLogin = false

    fun onFormShown(isCallsign: Boolean) = tracker.track("login_form_shown", "callsign", isCallsign)
    fun onFirstInput() = tracker.track("login_first_input")
    fun onRegistrationClicked() = tracker.track("login_registration_clicked")
    fun onContinueClicked(originPhone: String, phone: String) =
        tracker.track("login_continue_clicked", mapOf("origin_phone" to originPhone, "phone" to phone))
    fun onRecoveryConfirmed() = tracker.track("login_recovery_confirmed")
    fun onRecoveryDenied() = tracker.track("login_recovery_denied")
    fun onRecoveryProfileShown() = tracker.track("login_recovery_shown")
    fun onPolicyClicked() = tracker.track("login_policy_clicked")
    fun onErrorDialogShown() = tracker.track("login_error_shown", "code", errorCode)
    fun onErrorDialogDismissed() = tracker.track("login_error_dismissed")
    fun onLoginSuccess() = tracker.track("login_success", "manual", manualLogin)
    fun onLoginFailed() = tracker.track("login_failed", "code", errorCode)
    /**
     * An empty list sends nothing. Otherwise only the problems' ids are sent.
     */
    fun onSystemProblems(problems: List<Problem>) {
        if (problems.isNotEmpty()) tracker.track("login_system_problems", "ids", problems.map { it.id })
    }

    fun setManualLogin(manual: Boolean) {
        manualLogin = manual
    }

    fun setErrorCode(code: String) {
        errorCode = code
    }
}
