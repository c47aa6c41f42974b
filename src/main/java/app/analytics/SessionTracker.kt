package app.analytics

import java.util.UUID

/** The analytics session the app's events belong to; a reset starts a new one. */
class SessionTracker {
    var sessionId: String = UUID.randomUUID().toString()
        private set

    fun resetSession() {
        sessionId = UUID.randomUUID().toString()
    }
}
