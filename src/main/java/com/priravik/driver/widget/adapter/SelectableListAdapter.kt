package com.priravik.driver.widget.adapter

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import com.priravik.R

/**
 * A list of which one row is chosen: a tap chooses the row (shown activated). A row's delete view
 * (id delete, carrying the row's item as its tag) goes to the delete listener, or without one to
 * the click listener.
 */
open class SelectableListAdapter<T, VH : ItemViewHolder<T>> : ItemAdapter<T, VH>() {

    var selectedPosition: Int = -1
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    private var onDeleteListener: ((View) -> Unit)? = null

    fun setOnDeleteListener(listener: (View) -> Unit) {
        onDeleteListener = listener
    }

    /** The chosen row's item, or null while none is chosen. */
    fun getSelectedItem(): T? = items?.getOrNull(selectedPosition)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val holder = super.onCreateViewHolder(parent, viewType)
        holder.itemView.setOnClickListener { view ->
            val position = holder.bindingAdapterPosition
            if (isSelectable && position >= 0) selectedPosition = position
        }
        holder.itemView.findViewById<View>(R.id.delete)?.setOnClickListener { view ->
            (onDeleteListener ?: onItemClickListener)?.invoke(view)
        }
        return holder
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        holder.itemView.isActivated = position == selectedPosition
        super.onBindViewHolder(holder, position)
    }
}
