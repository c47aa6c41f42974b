package com.priravik.driver.feature.organization

import com.priravik.driver.domain.model.Organization

/** The driver's organizations as their presenter drives the list. */
interface OrganizationListView {
    fun showMessage(message: String)

    /** Saving the priority failed: the list is loaded again in its saved order. */
    fun showLoadError(msg: String)

    fun showOrganizations(list: List<Organization>)

    /** The organizations in the order shown, the first the most wanted. */
    fun getOrganizations(): List<Organization>

    fun onError(e: Exception)
}
