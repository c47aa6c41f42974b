package com.priravik.driver.feature.citymaps.offline

import android.content.Context
import com.priravik.R
import com.priravik.driver.data.maps.model.MapListItem
import com.priravik.driver.widget.recycler.adapter.holder.DisplayItem

/** The row above the map list: what a tap on a map does. */
object OfflineMapsHeader : MapListItem, DisplayItem {
    override fun getTitle(context: Context): CharSequence = context.getString(R.string.OfflineMapsHint)
}
