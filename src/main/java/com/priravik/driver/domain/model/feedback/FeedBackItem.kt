/*
 * Holds one feedback entry's summary texts, its organization id and its state.
 */
package com.priravik.driver.domain.model.feedback

data class FeedBackItem(
    val id: Long,
    val title: String,
    val content: String,
    val description: String,
    val organizationId: Long,
    val itemState: FeedBackItemState
)
