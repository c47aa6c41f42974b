/*
 * Builds the navigation action from the organizations screen to one organization's announcements.
 * The companion factory creates the action with the organization id and title, and setAutoOpen can
 * then flag it. getArguments packs all three values into the Bundle that travels with the action
 * id.
 */
package com.priravik.driver.feature.announcements.organizations

import android.os.Bundle
import androidx.navigation.NavDirections
import com.priravik.R

/** The organizations screen's way on (graph nav_announcements). */
class OrganizationsFragmentDirections private constructor() {

    class ActionOrganizationsToAnnouncements(private val organizationId: String, private val title: String) : NavDirections {
        private var autoOpen = false

        /**
         * Returns the same action, so the call can chain after the factory; autoOpen stays false
         * unless it is set.
         */
        fun setAutoOpen(autoOpen: Boolean): ActionOrganizationsToAnnouncements = apply { this.autoOpen = autoOpen }

        override fun getActionId(): Int = R.id.action_organizations_to_announcements

        /**
         * A new Bundle is built on every call, and the receiving side has to look the values up by
         * exactly these keys.
         */
        override fun getArguments(): Bundle = Bundle().apply {
            putString("organizationId", organizationId)
            putString("title", title)
            putBoolean("autoOpen", autoOpen)
        }
    }

    companion object {
        fun actionOrganizationsToAnnouncements(organizationId: String, title: String) =
            ActionOrganizationsToAnnouncements(organizationId, title)
    }
}
