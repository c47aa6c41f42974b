/*
 * Gathers the sign-in module's string resource ids under short names, so screens read them from
 * one object.
 */
package strings

import com.priravik.screen.login_impl.R

/** The sign-in screens' texts. */
object StringResources {
    val error_unknown = R.string.login_error_unknown
    val error_title = R.string.login_error_title
    val error_invalid_code = R.string.login_error_invalid_code
    val error_empty_code = R.string.login_error_empty_code
    val code_sent_description = R.string.login_code_sent_description
    val resend_code_timer = R.string.login_resend_code_timer
    /**
     * The recovery_profile_ ids share one prefix for the profile recovery texts: title, message,
     * confirm and deny.
     */
    val recovery_profile_title = R.string.recovery_profile_title
    val recovery_profile_message = R.string.recovery_profile_message
    val recovery_profile_confirm = R.string.recovery_profile_confirm
    val recovery_profile_deny = R.string.recovery_profile_deny
}
