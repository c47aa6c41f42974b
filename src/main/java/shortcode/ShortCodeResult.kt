package shortcode

import model.CodeResendTime

/** What asking the server for an SMS code ended with. */
sealed class ShortCodeResult {
    data class Success(
        val serverTime: Long,
        val codeSentDescription: String,
        val nextResentCodeTime: CodeResendTime,
    ) : ShortCodeResult()

    data class Failure(val message: String?) : ShortCodeResult()
}
