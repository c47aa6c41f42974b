/*
 * Entry for an announcement list: id, header and whether it is new.
 */
package com.priravik.driver.domain.model.announcements

data class AnnouncementItem(val id: Long, val header: String, val isNew: Boolean)
