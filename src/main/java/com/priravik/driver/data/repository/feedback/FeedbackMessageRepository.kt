package com.priravik.driver.data.repository.feedback

import android.content.Context
import com.priravik.driver.domain.model.feedback.FeedbackMessage

/**
 * The messages of one support request: the driver writes one (SendFeedbackMessage), and reads all with the answers
 * (GetFeedbackMessages). A past order the driver attached goes with the next message written (OrderID).
 */
class FeedbackMessageRepository(private val context: Context) {

    private var attachedOrderId: Long? = null

    fun attachOrder(orderId: Long) {
        attachedOrderId = orderId
    }

    suspend fun getMessages(feedbackId: Long): List<FeedbackMessage> =
        context.request("GetFeedbackMessages", mapOf("FeedbackID" to feedbackId.toString())) { result: Array<FeedbackMessage>? ->
            result?.toList().orEmpty()
        }

    suspend fun sendMessage(feedbackId: Long, message: String) {
        val params = mapOf("FeedbackID" to feedbackId.toString(), "Message" to message)
        val orderId = attachedOrderId
        context.request("SendFeedbackMessage", if (orderId == null) params else params + ("OrderID" to orderId.toString())) { _: Any? -> Unit }
        attachedOrderId = null
    }
}
