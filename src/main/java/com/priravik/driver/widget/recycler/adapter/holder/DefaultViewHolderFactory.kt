/*
 * Lets any list use one generic two-line row. Each create call builds a DisplayItemHolder, which
 * reads its title, subtitle and tag through DisplayItem when the bound item implements it.
 */
package com.priravik.driver.widget.recycler.adapter.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.priravik.R
import com.priravik.driver.util.setVisible
import com.priravik.driver.widget.adapter.ItemViewHolder
import com.priravik.driver.widget.adapter.ViewHolderFactory

/** A row that says what it shows: a title, a line under it, and the tag its view carries. */
interface DisplayItem {
    fun getTitle(context: Context): CharSequence
    /**
     * With these defaults an implementation needs only getTitle, and its rows have a hidden second
     * line and no tag.
     */
    fun getSubtitle(context: Context): CharSequence? = null
    fun getTag(): Any? = null
}

/** Makes two-line rows (R.layout.item_default_row) for items that are DisplayItems. */
class DefaultViewHolderFactory<T> : ViewHolderFactory<ItemViewHolder<T>> {
    override fun create(parent: ViewGroup): ItemViewHolder<T> =
        DisplayItemHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_default_row, parent, false))
}

/**
 * Private, so rows of this kind come only from DefaultViewHolderFactory.
 */
private class DisplayItemHolder<T>(view: View) : ItemViewHolder<T>(view) {
    private val title: TextView = view.findViewById(R.id.title)
    private val subtitle: TextView = view.findViewById(R.id.subtitle)

    override fun bind(item: T) {
        val context = itemView.context
        // Items that are not DisplayItems still bind: the title falls back to toString(), the
        // subtitle is hidden, and the tag is null. For example, an Int 42 shows "42" alone.
        val display = item as? DisplayItem
        title.text = display?.getTitle(context) ?: item.toString()
        val line = display?.getSubtitle(context)
        subtitle.text = line
        subtitle.setVisible(!line.isNullOrEmpty())
        // The tag is set even when it is null, which clears whatever tag a recycled row carried.
        itemView.tag = display?.getTag()
    }
}
