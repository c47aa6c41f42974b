package push

import app.analytics.AnalyticsTracker

/** Reports that the driver opened the app from a push notification (which message, of which type). */
class PushOpenHandler(private val pushEvents: AnalyticsTracker) {

    fun handleOpen(messageId: String?, messageType: String?) {
        pushEvents.track("push_open", mapOf("message_id" to messageId, "message_type" to messageType))
    }
}
