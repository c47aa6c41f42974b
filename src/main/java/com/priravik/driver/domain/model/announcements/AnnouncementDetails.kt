/*
 * Holds one announcement's full content: id, header, body text and date string.
 */
package com.priravik.driver.domain.model.announcements

data class AnnouncementDetails(
    val id: Long,
    val header: String,
    val text: String,
    val date: String
)
