package com.priravik.driver.domain.interactor.feedback

import com.priravik.driver.data.repository.feedback.FeedbackRepository
import com.priravik.driver.platform.PlatformFactory

/** Writes the driver's support requests, each naming the app version and device it came from. */
class FeedbacksInteractor(private val feedbackRepository: FeedbackRepository) {

    suspend fun createFeedback(organizationId: Long, typeId: Long, platformFactory: PlatformFactory): Long =
        feedbackRepository.createFeedback(organizationId, typeId, platformFactory.appVersion, platformFactory.deviceName)
}
