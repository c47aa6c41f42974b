/*
 * The details screen's side of AnnouncementDetailsPresenter: progress around the load, then the
 * announcement or the error.
 */
package com.priravik.driver.feature.announcements.announcement_details

import com.priravik.driver.domain.model.announcements.AnnouncementDetails

interface AnnouncementDetailsView {
    fun showAnnouncement(announcement: AnnouncementDetails)

    fun showProgress()

    fun hideProgress()

    fun showError(e: Exception)
}
