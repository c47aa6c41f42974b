/*
 * Binds a section header row: the title always fills the first line, and the header's action code
 * picks the text of the second line. When the code maps to no string (NO_ACTION or any other
 * value), the second line is hidden and the row takes no taps.
 */
package com.priravik.driver.widget.holder

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.priravik.R
import com.priravik.driver.widget.model.HeaderTag
import com.priravik.driver.widget.adapter.ViewHolderFactory

/** A section's title; with an action it names it (join all, take all out). */
class HeaderViewHolder(view: View) : com.priravik.driver.widget.adapter.ItemViewHolder<HeaderTag>(view) {
    private val title: TextView = view.findViewById(R.id.title)
    private val subtitle: TextView = view.findViewById(R.id.subtitle)

    override fun bind(item: HeaderTag) {
        // The row carries the whole HeaderTag, so code holding the clicked view can read the
        // action back from its tag.
        itemView.tag = item
        title.text = item.title
        val action = when (item.actionType()) {
            HeaderTag.JOIN_ALL -> itemView.context.getString(R.string.join_all)
            HeaderTag.ABANDON_ALL -> itemView.context.getString(R.string.abandon_all)
            else -> null
        }
        subtitle.text = action
        subtitle.visibility = if (action == null) View.GONE else View.VISIBLE
        itemView.isClickable = action != null
    }

    companion object {
        /**
         * Exposes FACTORY to Java as a static field.
         */
        @JvmField
        val FACTORY = ViewHolderFactory { parent ->
            HeaderViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_menu_row, parent, false))
        }
    }
}
