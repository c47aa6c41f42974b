package com.priravik.driver.widget.adapter

import android.view.ViewGroup

/**
 * An ItemAdapter with one selected row: the selected row's view shows selected, and a click on a
 * row selects it while isSelectable.
 */
open class ItemListAdapter<T, VH : ItemViewHolder<T>> : ItemAdapter<T, VH>() {

    /** -1 while no row is selected. */
    var selectedPosition: Int = -1
        set(value) {
            val old = field
            field = value
            if (old >= 0) notifyItemChanged(old)
            if (value >= 0) notifyItemChanged(value)
        }

    val selectedItem: T?
        get() = items?.getOrNull(selectedPosition)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val holder = super.onCreateViewHolder(parent, viewType)
        holder.itemView.setOnClickListener { view ->
            val position = holder.adapterPosition
            if (isSelectable && position >= 0) selectedPosition = position
            onItemClickListener?.invoke(view)
        }
        return holder
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        super.onBindViewHolder(holder, position)
        holder.itemView.isSelected = position == selectedPosition
    }
}
