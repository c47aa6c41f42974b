/*
 * Binds a (membership, car) pair to a two-line row: the car's name comes from the pair's second
 * value, and the status text and color come from its first.
 */
package com.priravik.driver.widget.holder

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.priravik.R
import com.priravik.driver.domain.model.Car
import com.priravik.driver.domain.model.CarInOrganization
import com.priravik.driver.widget.adapter.ViewHolderFactory

/** A car of the driver in an organization: its name and its state there, in the state's color. */
class ItemViewHolder(view: View) : com.priravik.driver.widget.adapter.ItemViewHolder<Pair<CarInOrganization, Car>>(view) {
    private val title: TextView = view.findViewById(R.id.title)
    private val subtitle: TextView = view.findViewById(R.id.subtitle)
    /**
     * Read once at creation, before any bind colors the line, so a recycled row can be put back to
     * the layout's own colors.
     */
    private val defaultSubtitleColors = subtitle.textColors

    override fun bind(item: Pair<CarInOrganization, Car>) {
        itemView.tag = item
        title.text = item.second.autoName
        subtitle.text = item.first.statusName
        // Color.parseColor throws on strings it cannot read, such as "#12345" with five digits.
        // The failure falls back to the saved default colors, so the row does not keep the
        // previous item's color.
        runCatching { subtitle.setTextColor(Color.parseColor(item.first.statusColor)) }
            .onFailure { subtitle.setTextColor(defaultSubtitleColors) }
    }

    companion object {
        @JvmField
        val FACTORY = ViewHolderFactory { parent ->
            ItemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_menu_row, parent, false))
        }
    }
}
