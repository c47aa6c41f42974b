package com.priravik.driver.widget.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A row of an ItemAdapter; bind shows the item and sets the row view's tag. */
abstract class ItemViewHolder<T>(view: View) : RecyclerView.ViewHolder(view) {
    abstract fun bind(item: T)
}
