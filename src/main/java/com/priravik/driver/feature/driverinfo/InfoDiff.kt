package com.priravik.driver.feature.driverinfo

import androidx.recyclerview.widget.DiffUtil
import com.priravik.driver.domain.model.SimpleListItem

/** A profile row stays the same row while its type does; it is redrawn when anything else changes. */
internal fun createDiffCallback() = object : DiffUtil.ItemCallback<SimpleListItem>() {
    override fun areItemsTheSame(oldItem: SimpleListItem, newItem: SimpleListItem) = oldItem.type == newItem.type

    override fun areContentsTheSame(oldItem: SimpleListItem, newItem: SimpleListItem) = oldItem == newItem
}
