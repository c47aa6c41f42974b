package com.priravik.driver.widget.adapter

import androidx.recyclerview.widget.RecyclerView

/** Gives each item of an ItemAdapter its stable id (a number, or a key such as a uid or code); an item without one gets NO_ID. */
class ItemIdSelector<T>(private val selector: (T) -> Any?) {
    fun idOf(item: T): Long = when (val id = selector(item)) {
        null -> RecyclerView.NO_ID
        is Number -> id.toLong()
        else -> id.hashCode().toLong()
    }
}
