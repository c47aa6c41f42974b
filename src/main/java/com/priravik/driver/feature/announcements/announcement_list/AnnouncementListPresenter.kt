/*
 * Loads an organization's announcements for the list screen with the GetAnnouncements request.
 * load shows progress, and the answer hides it. The view then gets either the announcements as a
 * list or an Exception with the server's message, falling back to R.string.ErrorExcl.
 */
package com.priravik.driver.feature.announcements.announcement_list

import android.content.Context
import com.priravik.R
import com.priravik.driver.common.CheckArgs
import com.priravik.driver.core.network.api.requests.base.ApiRequest
import com.priravik.driver.domain.model.announcements.AnnouncementItem

/** The announcements of one organization (GetAnnouncements, OrganizationID), newest first as the server gives them. */
class AnnouncementListPresenter(
    private val view: AnnouncementListView,
    private val organizationId: String,
    private val context: Context,
) {
    fun load() {
        view.showProgress()
        object : ApiRequest<Array<AnnouncementItem>>("GetAnnouncements") {
            override fun getParams(): MutableMap<String, String> = mutableMapOf("OrganizationID" to organizationId)

            override fun onResult(result: Array<AnnouncementItem>?, args: CheckArgs) {
                view.hideProgress()
                // A successful answer without a body counts as an error, while an empty array
                // still reaches the view as an empty list.
                if (args.success && result != null) {
                    view.showAnnouncements(result.toList())
                } else {
                    view.showError(Exception(args.message ?: context.getString(R.string.ErrorExcl)))
                }
            }
        }.execute(context)
    }
}
