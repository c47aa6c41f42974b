package com.priravik.driver.widget.binder

import android.view.View
import com.priravik.driver.widget.adapter.ItemViewHolder

/**
 * Binds a row to its item and its place in the list: the row shows the item, and a row whose own
 * views act on the item ([PositionedHolder]) tags them with its position and sends their clicks
 * to the list's click listener.
 */
object ItemBinder {

    fun <T> bind(holder: ItemViewHolder<T>, item: T, position: Int, listener: ((View) -> Unit)?) {
        holder.bind(item)
        if (holder is PositionedHolder) {
            holder.bindPosition(position) { view -> listener?.invoke(view) }
        }
    }

    /** A row whose views act on its item at a list position. */
    interface PositionedHolder {
        fun bindPosition(position: Int, onClick: (View) -> Unit)
    }
}
