/*
 * Builds the navigation action from the announcement list to one announcement. It packs the
 * organization id, the announcement id and the header into a Bundle for
 * action_to_announcement_details, under the keys that AnnouncementDetailsArgs.fromBundle reads.
 */
package com.priravik.driver.feature.announcements.announcement_list

import android.os.Bundle
import androidx.navigation.NavDirections
import com.priravik.R

/** The announcement list's way on (graph nav_announcements). */
class AnnouncementListDirections private constructor() {

    private class ActionToAnnouncementDetails(
        private val organizationId: String,
        private val announcementId: Long,
        private val header: String,
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_to_announcement_details

        override fun getArguments(): Bundle = Bundle().apply {
            putString("organizationId", organizationId)
            putLong("announcementId", announcementId)
            putString("header", header)
        }
    }

    companion object {
        fun actionToAnnouncementDetails(organizationId: String, announcementId: Long, header: String): NavDirections =
            ActionToAnnouncementDetails(organizationId, announcementId, header)
    }
}
