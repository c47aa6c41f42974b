package com.priravik.driver.domain.interactor.feedback

import com.priravik.driver.data.repository.feedback.FeedbackMessageRepository

/** The driver's messages in a support request's chat. */
class FeedbackChatInteractor(private val messageRepository: FeedbackMessageRepository) {

    suspend fun sendMessage(feedbackId: Long, message: String) {
        messageRepository.sendMessage(feedbackId, message)
    }
}
