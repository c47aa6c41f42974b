package com.priravik.driver.feature.address

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.priravik.R
import com.priravik.driver.widget.adapter.ItemViewHolder
import com.priravik.driver.widget.adapter.ViewHolderFactory

/** The search list's last row, "search on the map"; the row view is tagged with Unit. */
class SearchOnMapViewHolder(view: View) : ItemViewHolder<Unit>(view) {
    override fun bind(item: Unit) {
        itemView.tag = item
        itemView.findViewById<TextView>(R.id.title).setText(R.string.search_on_map)
    }

    companion object : ViewHolderFactory<SearchOnMapViewHolder> {
        override fun create(parent: ViewGroup): SearchOnMapViewHolder =
            SearchOnMapViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_menu_row, parent, false))
    }
}
