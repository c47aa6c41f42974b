package com.priravik.driver.widget.holder

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.priravik.R
import com.priravik.driver.domain.model.AutoAssignFilter
import com.priravik.driver.widget.adapter.ViewHolderFactory

/** A filter in the list that orders them: its color, its name and its remove button; the row is dragged to reorder. */
class AutoAssignFilterEditHolder(view: View) : AutoAssignFilterHolder(view) {
    private val color: View = view.findViewById(R.id.vFilterColor)
    private val name: TextView = view.findViewById(R.id.tvFilterName)
    private val delete: View = view.findViewById(R.id.btnDeleteFilter)

    override fun bind(item: AutoAssignFilter) {
        name.text = item.name
        runCatching { color.setBackgroundColor(Color.parseColor(item.color)) }
            .onFailure { color.background = null }
    }

    override fun bindPosition(position: Int, onClick: (View) -> Unit) {
        // Only the remove button acts: a tap on the row itself carries no action.
        itemView.setOnClickListener(null)
        itemView.isClickable = false
        bindAction(delete, ItemAction.DeleteAction, position, onClick)
    }

    companion object {
        @JvmField
        val FACTORY = ViewHolderFactory { parent ->
            AutoAssignFilterEditHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_auto_assign_filter_edit, parent, false))
        }
    }
}
