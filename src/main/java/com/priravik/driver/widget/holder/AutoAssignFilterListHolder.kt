/*
 * Shows one auto-assign filter in the filter list. bind fills in the name, the active mark and the
 * color from the filter. bindPosition tags the whole row, the duplicate button and the delete
 * button, each with its action and the position, so one click listener tells them apart by tag.
 */
package com.priravik.driver.widget.holder

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.priravik.R
import com.priravik.driver.domain.model.AutoAssignFilter
import com.priravik.driver.widget.adapter.ViewHolderFactory

/**
 * A filter in the filters list: its color, its name, a mark when it is the active one, and its
 * duplicate and delete buttons; a tap on the row edits it.
 */
class AutoAssignFilterListHolder(view: View) : AutoAssignFilterHolder(view) {
    private val color: View = view.findViewById(R.id.vFilterColor)
    private val name: TextView = view.findViewById(R.id.tvFilterName)
    private val active: View = view.findViewById(R.id.ivFilterActive)
    private val duplicate: View = view.findViewById(R.id.btnDuplicateFilter)
    private val delete: View = view.findViewById(R.id.btnDeleteFilter)

    override fun bind(item: AutoAssignFilter) {
        name.text = item.name
        // INVISIBLE keeps the mark's space, so inactive rows line up with the active one.
        active.visibility = if (item.isActive()) View.VISIBLE else View.INVISIBLE
        // A color that Color.parseColor cannot read clears the swatch instead of crashing, which
        // also keeps a recycled row from showing the previous filter's color.
        runCatching { color.setBackgroundColor(Color.parseColor(item.color)) }
            .onFailure { color.background = null }
    }

    override fun bindPosition(position: Int, onClick: (View) -> Unit) {
        bindAction(itemView, ItemAction.EditAction, position, onClick)
        bindAction(duplicate, ItemAction.DuplicateAction, position, onClick)
        bindAction(delete, ItemAction.DeleteAction, position, onClick)
    }

    companion object {
        @JvmField
        val FACTORY = ViewHolderFactory { parent ->
            AutoAssignFilterListHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_auto_assign_filter, parent, false))
        }
    }
}
