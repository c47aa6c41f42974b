/*
 * Loads one announcement for the details screen with the GetAnnouncement request and hands either
 * the result or an error to the view. load shows progress first, and the request's answer hides it
 * on success and on failure.
 */
package com.priravik.driver.feature.announcements.announcement_details

import android.content.Context
import com.priravik.R
import com.priravik.driver.common.CheckArgs
import com.priravik.driver.core.network.api.requests.base.ApiRequest
import com.priravik.driver.domain.model.announcements.AnnouncementDetails

/** One announcement with its markdown text (GetAnnouncement, OrganizationID and ID); reading it marks it read. */
class AnnouncementDetailsPresenter(
    private val view: AnnouncementDetailsView,
    private val organizationId: String,
    private val announcementId: Long,
    private val context: Context,
) {
    /**
     * Each call starts a new request, and its answer always hides the progress that this call
     * showed.
     */
    fun load() {
        view.showProgress()
        object : ApiRequest<AnnouncementDetails>("GetAnnouncement") {
            override fun getParams(): MutableMap<String, String> =
                mutableMapOf("OrganizationID" to organizationId, "ID" to announcementId.toString())

            override fun onResult(result: AnnouncementDetails?, args: CheckArgs) {
                view.hideProgress()
                // A successful answer without a body is treated as a failure, so showAnnouncement
                // never receives null.
                if (args.success && result != null) {
                    view.showAnnouncement(result)
                } else {
                    // Uses the server's message when there is one, and otherwise wraps the general
                    // error text R.string.ErrorExcl in the Exception.
                    view.showError(Exception(args.message ?: context.getString(R.string.ErrorExcl)))
                }
            }
        }.execute(context)
    }
}
