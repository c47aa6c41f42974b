/*
 * Holds the id and name of the organization that a feedback thread refers to.
 */
package com.priravik.driver.domain.model.feedback

data class FeedbackOrganization(
    val id: Long,
    val name: String
)
