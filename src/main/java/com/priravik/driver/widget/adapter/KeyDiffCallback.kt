package com.priravik.driver.widget.adapter

import androidx.recyclerview.widget.DiffUtil

/** Rows are the same item when their keys are equal, and unchanged when the items are equal. */
class KeyDiffCallback<T : Any>(private val key: (T) -> Any?) : DiffUtil.ItemCallback<T>() {

    override fun areItemsTheSame(oldItem: T, newItem: T): Boolean = key(oldItem) == key(newItem)

    @android.annotation.SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: T, newItem: T): Boolean = oldItem == newItem
}
