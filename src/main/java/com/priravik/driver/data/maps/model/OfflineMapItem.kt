/*
 * Turns an OfflineMap into the text of its list row: the title is the map's name, and the subtitle
 * joins the region with a status line built from the file size and download percent.
 */
package com.priravik.driver.data.maps.model

import android.content.Context
import android.text.format.Formatter
import com.priravik.R
import com.priravik.driver.feature.citymaps.MapTag
import com.priravik.driver.widget.recycler.adapter.holder.DisplayItem

/** The row of one city map: its name, then its region, size and how far it is downloaded. */
data class OfflineMapItem(val map: OfflineMap) : MapListItem, DisplayItem {

    /**
     * An empty name falls back to the map's file name.
     */
    override fun getTitle(context: Context): CharSequence = map.item.name.ifEmpty { map.item.fileName }

    override fun getSubtitle(context: Context): CharSequence {
        val size = Formatter.formatShortFileSize(context, map.item.size)
        val status = when (map.status) {
            OfflineMap.Status.NOT_LOADED -> size
            OfflineMap.Status.LOADING -> context.getString(R.string.MapDownloadingFmt, map.percent, size)
            OfflineMap.Status.PAUSED -> context.getString(R.string.MapPausedFmt, map.percent, size)
            OfflineMap.Status.LOADED -> context.getString(R.string.MapDownloadedFmt, size)
        }
        // Empty parts are dropped, so a map with no region shows only its status, e.g. just the
        // formatted size while not loaded.
        return listOf(map.item.regionName, status).filter { it.isNotEmpty() }.joinToString(" · ")
    }

    override fun getTag(): Any = MapTag.of(map)
}
