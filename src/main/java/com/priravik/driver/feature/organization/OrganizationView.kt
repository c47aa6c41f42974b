package com.priravik.driver.feature.organization

import com.priravik.driver.domain.model.Organization
import com.priravik.driver.domain.model.StatusResponse

/** One organization's screen as its presenter drives it. */
interface OrganizationView {
    fun getOrganizationId(): Long

    /** The organization shown, or an empty one before it is loaded. */
    fun getOrganizationOrDefault(): Organization

    fun showOrganization(organization: Organization)

    fun showStatusMessage(status: StatusResponse)

    fun onError(e: Exception)
}
