/*
 * Splits feedback items into active and archived lists, with a new-message count that defaults to
 * zero.
 */
package com.priravik.driver.domain.model.feedback

data class FeedbackGroups(
    val activeFeedbacks: List<FeedBackItem>,
    val archiveFeedbacks : List<FeedBackItem>,
    val newMessagesCount : Int = 0
)
