/*
 * Holds one feedback thread with its type, organization and messages, plus closed, locked and
 * order-attach flags.
 */
package com.priravik.driver.domain.model.feedback

data class Feedback(
    val id: Long,
    val typeName : String,
    val organization: FeedbackOrganization,
    val messages: List<FeedbackMessage>,

    val isClosed: Boolean,
    val isLocked: Boolean,
    val canAttachOrder: Boolean
)
