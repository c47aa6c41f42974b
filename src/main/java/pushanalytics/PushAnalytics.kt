package pushanalytics

import app.analytics.AnalyticsTracker
import com.priravik.remote.dto.push.PushMessage

/** Records the push messages the app shows, with the way they came. */
class PushAnalytics(private val tracker: AnalyticsTracker) {

    enum class Type {
        /** Attached to an api answer. */
        DIALOG
    }

    fun send(message: PushMessage, type: Type) {
        tracker.track(
            "push_message",
            mapOf("type" to type.name, "messageid" to message.messageId, "messagetype" to message.type)
        )
    }
}
