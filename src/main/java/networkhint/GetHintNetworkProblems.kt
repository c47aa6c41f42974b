package networkhint

import app.hints.SetHintNetworkProblems

/** The server's text about network problems, as the system parameters last gave it. */
class GetHintNetworkProblems(private val holder: SetHintNetworkProblems) {
    operator fun invoke(): String? = holder.hint.value
}
