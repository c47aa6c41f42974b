package com.priravik.driver.widget.holder

import android.view.LayoutInflater
import android.view.View
import android.widget.CheckedTextView
import com.priravik.R
import com.priravik.driver.domain.model.FilterOptionItem
import com.priravik.driver.widget.adapter.ItemViewHolder
import com.priravik.driver.widget.adapter.ViewHolderFactory

/** An item a filter option may take: its title, checked when chosen; the row view is tagged with the item's id. */
class OptionItemViewHolder(view: View) : ItemViewHolder<FilterOptionItem>(view) {
    private val title: CheckedTextView = view.findViewById(R.id.ctvOptionItem)

    override fun bind(item: FilterOptionItem) {
        itemView.tag = item.id
        title.text = item.title
        title.isChecked = item.isChecked
    }

    companion object {
        @JvmField
        val FACTORY = ViewHolderFactory { parent ->
            OptionItemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_option_item, parent, false))
        }
    }
}
