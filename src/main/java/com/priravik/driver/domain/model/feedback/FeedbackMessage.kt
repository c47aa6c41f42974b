/*
 * Holds one feedback message, whether it is an answer, its date text and an optional order.
 */
package com.priravik.driver.domain.model.feedback

data class FeedbackMessage(
    val id: Long,
    val message: String,
    val isAnswer: Boolean,
    val date: String,
    val order: SyraVel? = null
)
