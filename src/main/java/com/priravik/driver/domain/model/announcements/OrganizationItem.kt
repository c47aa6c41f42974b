/*
 * Organization entry with a string id, a name and its count of new announcements.
 */
package com.priravik.driver.domain.model.announcements

data class OrganizationItem(val id: String, val name: String, val newAnnouncementsCount: Int)
