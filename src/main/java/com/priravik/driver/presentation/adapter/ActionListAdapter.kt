package com.priravik.driver.presentation.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.priravik.R
import com.priravik.driver.widgets.common.ActionItem

/** The rows of an action sheet; a tap runs the row's action, then the sheet hears of it (onItemClick). */
class ActionListAdapter(private val items: List<ActionItem>) : RecyclerView.Adapter<ActionListAdapter.Holder>() {

    /** Told after a row's action ran; the sheet closes itself with it. */
    var onItemClick: (() -> Unit)? = null

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.tv_action_title)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_action, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.title.text = item.title
        holder.title.setCompoundDrawablesRelativeWithIntrinsicBounds(item.icon, null, null, null)
        holder.itemView.setOnClickListener {
            item.onClick.onClick(it)
            onItemClick?.invoke()
        }
    }

    override fun getItemCount() = items.size
}
