/*
 * Registers Koin factories for the announcement screens, so every injection builds a new object.
 * Each factory takes the parameters the screen passes and adds the application context from
 * androidContext(). The destructured parameters must be passed in the order listed here.
 */
package com.priravik.driver.feature.announcements

import com.priravik.driver.feature.announcements.announcement_details.AnnouncementDetailsPresenter
import com.priravik.driver.feature.announcements.announcement_details.AnnouncementDetailsView
import com.priravik.driver.feature.announcements.announcement_list.AnnouncementListPresenter
import com.priravik.driver.feature.announcements.announcement_list.AnnouncementListView
import com.priravik.driver.feature.announcements.organizations.OrganizationsView
import com.priravik.driver.feature.announcements.organizations.OrganizationsViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/** What the announcement screens inject, each given its screen and the ids it shows. */
val announcementsModule = module {
    factory { (view: OrganizationsView) -> OrganizationsViewModel(view, androidContext()) }
    // The organization id given here is the one the presenter sends as OrganizationID.
    factory { (view: AnnouncementListView, organizationId: String) -> AnnouncementListPresenter(view, organizationId, androidContext()) }
    // The view comes first, then the organization id, then the announcement id, which must be
    // passed as a Long.
    factory { (view: AnnouncementDetailsView, organizationId: String, announcementId: Long) ->
        AnnouncementDetailsPresenter(view, organizationId, announcementId, androidContext())
    }
}
