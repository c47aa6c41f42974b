package com.priravik.driver.data.repository.feedback

import android.content.Context
import com.priravik.driver.domain.model.feedback.FeedbackMessage

/** The messages of one support request: the driver writes one (SendFeedbackMessage), and reads all with the answers (GetFeedbackMessages). */
class FeedbackMessageRepository(private val context: Context) {

    suspend fun getMessages(feedbackId: Long): List<FeedbackMessage> =
        context.request("GetFeedbackMessages", mapOf("FeedbackID" to feedbackId.toString())) { result: Array<FeedbackMessage>? ->
            result?.toList().orEmpty()
        }

    suspend fun sendMessage(feedbackId: Long, message: String) {
        context.request("SendFeedbackMessage", mapOf("FeedbackID" to feedbackId.toString(), "Message" to message)) { _: Any? -> Unit }
    }
}
