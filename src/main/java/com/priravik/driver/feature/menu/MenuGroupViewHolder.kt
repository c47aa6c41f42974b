package com.priravik.driver.feature.menu

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.priravik.R
import com.priravik.driver.domain.model.MenuGroup
import com.priravik.driver.widget.adapter.ItemAdapter
import com.priravik.driver.widget.adapter.ItemViewHolder

/**
 * A menu group: its name over one row per item. Each row carries its SimpleListItem as its tag
 * and hands its taps to the adapter's listeners; the group itself takes none.
 */
class MenuGroupViewHolder(view: View) : ItemViewHolder<MenuGroup>(view) {
    private val name: TextView = view.findViewById(R.id.group_name)!!
    private val rows: LinearLayout = view.findViewById(R.id.group_items)!!

    override fun bind(item: MenuGroup) {
        itemView.tag = item
        // Only the rows are items: a tap on the group's name or margins reaches no item listener.
        itemView.setOnClickListener(null)
        itemView.setOnLongClickListener(null)
        itemView.isClickable = false
        itemView.isLongClickable = false
        name.text = item.name
        name.visibility = if (item.name.isNullOrEmpty()) View.GONE else View.VISIBLE
        rows.removeAllViews()
        val inflater = LayoutInflater.from(itemView.context)
        for (menuItem in item.items.orEmpty()) {
            val row = inflater.inflate(R.layout.item_menu_row, rows, false)
            row.findViewById<TextView>(R.id.title)!!.text = menuItem.title
            val subtitle = row.findViewById<TextView>(R.id.subtitle)!!
            subtitle.text = menuItem.subTitle
            subtitle.visibility = if (menuItem.subTitle.isNullOrEmpty()) View.GONE else View.VISIBLE
            row.tag = menuItem
            row.setOnClickListener { adapter()?.onItemClickListener?.invoke(it) }
            row.setOnLongClickListener {
                adapter()?.onItemLongClickListener?.invoke(it)
                true
            }
            rows.addView(row)
        }
    }

    private fun adapter(): ItemAdapter<*, *>? = bindingAdapter as? ItemAdapter<*, *>
}
