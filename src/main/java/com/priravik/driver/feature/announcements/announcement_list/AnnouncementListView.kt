/*
 * The list screen's side of AnnouncementListPresenter: progress around each load, then the
 * announcements or an error.
 */
package com.priravik.driver.feature.announcements.announcement_list

import com.priravik.driver.domain.model.announcements.AnnouncementItem

interface AnnouncementListView {
    fun showAnnouncements(announcements: List<AnnouncementItem>)

    fun showProgress()

    fun hideProgress()

    fun showError(e: Exception)
}
