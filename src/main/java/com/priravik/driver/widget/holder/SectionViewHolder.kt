/*
 * Fills a two-line row from a SimpleListItem and tags the row with that item.
 */
package com.priravik.driver.widget.holder

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.priravik.R
import com.priravik.driver.domain.model.SimpleListItem
import com.priravik.driver.widget.adapter.ViewHolderFactory

/** An information row of a section: its title and subtitle. */
class SectionViewHolder(view: View) : com.priravik.driver.widget.adapter.ItemViewHolder<SimpleListItem>(view) {
    private val title: TextView = view.findViewById(R.id.title)
    private val subtitle: TextView = view.findViewById(R.id.subtitle)

    override fun bind(item: SimpleListItem) {
        itemView.tag = item
        title.text = item.title
        subtitle.text = item.subTitle
        // Both null and "" hide the second line, so a title-only item takes one line. Visibility
        // is set on every bind, so a recycled row shows the line again when the next item has a
        // subtitle.
        subtitle.visibility = if (item.subTitle.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    companion object {
        @JvmField
        val FACTORY = ViewHolderFactory { parent ->
            SectionViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_menu_row, parent, false))
        }
    }
}
