/*
 * Lists organizations in two modes set by isPriorityMode. In normal mode rows are selectable and a
 * tap goes to onItemClickListener. In priority mode selection is off, taps are ignored, and a long
 * press starts a vertical drag. touchHelper handles the drag and reorders items in place, and it
 * is attached whenever the adapter attaches to a RecyclerView. Holder shows the name and balance
 * and keeps the organization in the row's tag.
 */
package com.priravik.driver.feature.organization

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.priravik.R
import com.priravik.driver.domain.model.Organization
import com.priravik.driver.widget.adapter.ItemAdapter
import com.priravik.driver.widget.adapter.ItemViewHolder
import com.priravik.driver.widget.adapter.ViewHolderFactory
import com.priravik.driver.widget.item.ViewType

/**
 * The driver's organizations: each one's name and balance. In priority mode a row held long is
 * dragged to its place in the order, and a tap opens nothing.
 */
class OrganizationListAdapter : ItemAdapter<Organization, OrganizationListAdapter.Holder>() {

    var viewType: ViewType = ViewType.LIST

    var isPriorityMode = false
        set(value) {
            field = value
            // Ties selection to the mode: turning priority mode on turns selection off, and
            // turning it off turns selection back on.
            isSelectable = !value
        }

    /**
     * Drag flags allow up and down only. The swipe flags are 0, so no swipe gesture starts.
     */
    private val touchHelper = ItemTouchHelper(object : ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0) {
        // Read at every gesture, so a change of mode applies without attaching the helper again.
        override fun isLongPressDragEnabled() = isPriorityMode

        override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
            // The screen hands the list over as a mutable one; the row moves in it in place.
            val list = items as? MutableList<Organization> ?: return false
            val from = viewHolder.bindingAdapterPosition
            val to = target.bindingAdapterPosition
            // A holder that is being removed has no adapter position (a negative value), so the
            // move is refused.
            if (from < 0 || to < 0) return false
            // Moves the item: dragging from 0 to 2 in [A, B, C] removes A, leaving [B, C], then
            // inserts it at 2, giving [B, C, A], which matches notifyItemMoved(0, 2).
            list.add(to, list.removeAt(from))
            notifyItemMoved(from, to)
            return true
        }

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        }
    })

    init {
        viewHolderFactory = ViewHolderFactory { parent ->
            Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_organization, parent, false))
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        touchHelper.attachToRecyclerView(recyclerView)
    }

    override fun onCreateViewHolder(parent: android.view.ViewGroup, viewType: Int): Holder {
        val holder = super.onCreateViewHolder(parent, viewType)
        // The mode is checked at tap time, so holders created before a mode change still follow
        // the current mode.
        holder.itemView.setOnClickListener { view -> if (!isPriorityMode) onItemClickListener?.invoke(view) }
        return holder
    }

    class Holder(view: View) : ItemViewHolder<Organization>(view) {
        private val name: TextView = view.findViewById(R.id.name)
        private val count: TextView = view.findViewById(R.id.count)

        override fun bind(item: Organization) {
            // The tag holds the organization, so a click handler that gets only the View can read
            // back the organization it shows.
            itemView.tag = item
            name.text = item.name
            count.text = item.getBalanceFormatted(itemView.context)
        }
    }
}
