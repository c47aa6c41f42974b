/*
 * Reads the announcement list's arguments from a navigation Bundle. organizationId is required,
 * and a missing one throws IllegalArgumentException. A missing title becomes empty, and filtered
 * and autoOpen default to false, the same as the constructor's defaults.
 */
package com.priravik.driver.feature.announcements.announcement_list

import android.os.Bundle
import androidx.navigation.NavArgs

/** The arguments of the announcement list (graph nav_announcements). */
class AnnouncementListArgs(
    val organizationId: String,
    val title: String,
    val filtered: Boolean = false,
    val autoOpen: Boolean = false,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AnnouncementListArgs = AnnouncementListArgs(
            bundle.getString("organizationId") ?: throw IllegalArgumentException("Argument \"organizationId\" is missing"),
            bundle.getString("title") ?: "",
            bundle.getBoolean("filtered", false),
            bundle.getBoolean("autoOpen", false),
        )
    }
}
