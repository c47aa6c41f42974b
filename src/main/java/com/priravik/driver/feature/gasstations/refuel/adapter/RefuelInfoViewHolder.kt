/*
 * Shows one SimpleListItem of a refuel's details, with the title on the left and the subTitle as
 * the value, and tags the row with the item.
 */
package com.priravik.driver.feature.gasstations.refuel.adapter

import android.view.View
import android.widget.TextView
import com.priravik.R
import com.priravik.driver.domain.model.SimpleListItem
import com.priravik.driver.widget.adapter.ItemViewHolder

/** One row of a refuel's details: what it is and its value. */
class RefuelInfoViewHolder(view: View) : ItemViewHolder<SimpleListItem>(view) {
    private val title: TextView = view.findViewById(R.id.tv_title)
    private val value: TextView = view.findViewById(R.id.tv_value)

    override fun bind(item: SimpleListItem) {
        title.text = item.title
        value.text = item.subTitle
        itemView.tag = item
    }
}
