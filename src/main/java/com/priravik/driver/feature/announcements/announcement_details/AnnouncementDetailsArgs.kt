/*
 * Reads an announcement's arguments from a navigation Bundle. A missing organizationId throws
 * IllegalArgumentException, and a missing header becomes an empty string. A missing announcementId
 * reads as 0, which is Bundle.getLong's default.
 */
package com.priravik.driver.feature.announcements.announcement_details

import android.os.Bundle
import androidx.navigation.NavArgs

/** The arguments of an announcement (graph nav_announcements). */
class AnnouncementDetailsArgs(val organizationId: String, val announcementId: Long, val header: String) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AnnouncementDetailsArgs = AnnouncementDetailsArgs(
            bundle.getString("organizationId") ?: throw IllegalArgumentException("Argument \"organizationId\" is missing"),
            bundle.getLong("announcementId"),
            bundle.getString("header") ?: "",
        )
    }
}
