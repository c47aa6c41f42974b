/*
 * Turns the answer to a code-less session start by phone into a ShortCodeResult; only a
 * code-required answer succeeds.
 */
package shortcode

import app.session2.LocalUriRepository
import auth.StartSessionByPhone
import model.CodeResendTime

/** Asks the server to send an SMS code to the phone (a login by phone without a code). */
class RequestShortCode(private val startSessionByPhone: StartSessionByPhone) {
    /**
     * serverTime is the device clock here; message and system-problem errors keep their message,
     * and any other answer fails with none.
     */
    suspend operator fun invoke(phone: String): ShortCodeResult =
        when (val result = startSessionByPhone.request(phone, null, null)) {
            is LocalUriRepository.CodeRequired -> ShortCodeResult.Success(
                serverTime = System.currentTimeMillis(),
                codeSentDescription = "",
                nextResentCodeTime = CodeResendTime(RESEND_DELAY_MILLIS),
            )

            is LocalUriRepository.MessageError -> ShortCodeResult.Failure(result.message)
            is LocalUriRepository.HasSystemProblems -> ShortCodeResult.Failure(result.message)
            else -> ShortCodeResult.Failure(null)
        }

    private companion object {
        /**
         * 60_000 ms: the code may be requested again one minute later.
         */
        const val RESEND_DELAY_MILLIS = 60_000L
    }
}
