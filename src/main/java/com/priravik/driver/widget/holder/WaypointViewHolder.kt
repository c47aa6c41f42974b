/*
 * Fills a two-line row from a WaypointResponse and tags the row with that response.
 */
package com.priravik.driver.widget.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.priravik.R
import com.priravik.driver.responses.WaypointResponse
import com.priravik.driver.widget.adapter.ItemViewHolder
import com.priravik.driver.widget.adapter.ViewHolderFactory

/** An address row: its main address and the line under it; the row view is tagged with the address. */
class WaypointViewHolder(view: android.view.View) : ItemViewHolder<WaypointResponse>(view) {
    private val title: TextView = view.findViewById(R.id.title)
    private val subtitle: TextView = view.findViewById(R.id.subtitle)

    override fun bind(item: WaypointResponse) {
        itemView.tag = item
        title.text = item.mainAddress
        // Visibility is never changed here, so the second line keeps its layout visibility even
        // when the subtitle is empty.
        subtitle.text = item.subtitle
    }

    /**
     * The companion object is itself the factory, so the class name WaypointViewHolder can be
     * passed wherever a ViewHolderFactory is expected.
     */
    companion object : ViewHolderFactory<WaypointViewHolder> {
        override fun create(parent: ViewGroup): WaypointViewHolder =
            WaypointViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_menu_row, parent, false))
    }
}
