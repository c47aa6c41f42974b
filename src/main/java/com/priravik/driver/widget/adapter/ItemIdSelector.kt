package com.priravik.driver.widget.adapter

import androidx.recyclerview.widget.RecyclerView

/** Gives each item of an ItemAdapter its stable id; an item without one gets NO_ID. */
class ItemIdSelector<T>(private val selector: (T) -> Long?) {
    fun idOf(item: T): Long = selector(item) ?: RecyclerView.NO_ID
}
