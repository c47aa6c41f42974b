/*
 * Loads the organizations list from the server and decides how a chosen one opens.
 * loadOrganizations shows progress, sends GetAnnouncementOrganizations and, in the callback, hides
 * progress before it either shows the list or reports an error. onOrganizationSelected passes the
 * choice straight on to the view.
 */
package com.priravik.driver.feature.announcements.organizations

import android.content.Context
import com.priravik.R
import com.priravik.driver.common.CheckArgs
import com.priravik.driver.core.network.api.requests.base.ApiRequest
import com.priravik.driver.domain.model.announcements.OrganizationItem

/** The organizations whose announcements the driver reads (GetAnnouncementOrganizations), with their unread counts. */
class OrganizationsViewModel(private val view: OrganizationsView, private val context: Context) {

    fun loadOrganizations() {
        view.showProgress()
        object : ApiRequest<Array<OrganizationItem>>("GetAnnouncementOrganizations") {
            override fun onResult(result: Array<OrganizationItem>?, args: CheckArgs) {
                view.hideProgress()
                // A successful call with a null body is still reported as an error, while an empty
                // array is shown as an empty list.
                if (args.success && result != null) {
                    view.showOrganizations(result.toList())
                } else {
                    // Falls back to the generic error text when the server gives no message.
                    view.onError(Exception(args.message ?: context.getString(R.string.ErrorExcl)))
                }
            }
        }.execute(context)
    }

    /** An organization with exactly one unread announcement opens it at once. */
    fun onOrganizationSelected(organization: OrganizationItem) {
        // Auto-open is true only for a count of exactly one: a count of 1 gives true, and 0 or 3
        // give false.
        view.openAnnouncements(organization, organization.newAnnouncementsCount == 1)
    }
}
