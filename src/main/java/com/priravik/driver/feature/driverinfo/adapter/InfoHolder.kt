package com.priravik.driver.feature.driverinfo.adapter

import android.view.View
import android.widget.TextView
import com.priravik.R
import com.priravik.driver.domain.model.SimpleListItem
import com.priravik.driver.widget.adapter.ItemViewHolder

/** A row of the driver's profile: its title and, below it, its subtitle when it has one. */
class InfoHolder(view: View) : ItemViewHolder<SimpleListItem>(view) {
    private val title: TextView = view.findViewById(R.id.title)
    private val subtitle: TextView = view.findViewById(R.id.subtitle)

    override fun bind(item: SimpleListItem) {
        itemView.tag = item
        title.text = item.title
        subtitle.text = item.subTitle
        subtitle.visibility = if (item.subTitle.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}
