package com.priravik.driver.feature.announcements.organizations

import com.priravik.driver.domain.model.announcements.OrganizationItem

interface OrganizationsView {
    fun showProgress()

    fun hideProgress()

    fun onError(e: Exception)

    fun showOrganizations(organizations: List<OrganizationItem>)

    /** Opens the organization's announcements; [autoOpenFirst] opens its first one at once. */
    fun openAnnouncements(organization: OrganizationItem, autoOpenFirst: Boolean)
}
