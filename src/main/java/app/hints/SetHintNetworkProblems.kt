package app.hints

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** Keeps the server's text shown on the splash when the network fails (null: the app's own text). */
class SetHintNetworkProblems {
    private val _hint = MutableStateFlow<String?>(null)
    val hint: StateFlow<String?> = _hint

    fun set(hint: String?) {
        _hint.value = hint
    }
}
