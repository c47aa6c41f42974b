/*
 * Builds the navigation actions that start the announcements flow. toAnnouncement packs the
 * organization id, the announcement id and the header into a Bundle for action to_announcement.
 * toAnnouncements is the bare action to_announcements and carries no arguments.
 */
package com.priravik.driver.feature.announcements

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.priravik.R

/** Where the announcements flow starts (graph nav_announcements): one announcement, or the organizations. */
class StartFlowFragmentDirections private constructor() {

    private class ToAnnouncement(
        private val organizationId: String,
        private val announcementId: Long,
        private val header: String,
    ) : NavDirections {
        override fun getActionId(): Int = R.id.to_announcement

        /**
         * These keys are the ones AnnouncementDetailsArgs.fromBundle reads, so the details screen
         * gets these three values.
         */
        override fun getArguments(): Bundle = Bundle().apply {
            putString("organizationId", organizationId)
            putLong("announcementId", announcementId)
            putString("header", header)
        }
    }

    companion object {
        @JvmStatic
        fun toAnnouncement(organizationId: String, announcementId: Long, header: String): NavDirections =
            ToAnnouncement(organizationId, announcementId, header)

        @JvmStatic
        fun toAnnouncements(): NavDirections = ActionOnlyNavDirections(R.id.to_announcements)
    }
}
