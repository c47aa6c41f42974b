/*
 * Flattens a list of sections into one RecyclerView. setItems turns each section into a header
 * row, then its info rows, then its item rows, each stored as a pair of row type and the object to
 * bind. getItemViewType hands that type to onCreateViewHolder, which picks the matching factory
 * and click listener. onBindViewHolder passes the stored object to the holder. A factory must be
 * set before rows of its type are created.
 */
package com.priravik.driver.widget.adapter

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.priravik.driver.widget.model.Section

/**
 * A list of sections: each section's header row, its information rows and its item rows, each
 * kind made by its own factory and heard by its own click listener (the row view's tag is its item).
 */
class ExpandableAdapter<H, S, I, HVH : ItemViewHolder<H>, SVH : ItemViewHolder<S>, IVH : ItemViewHolder<I>> :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * One section with header h, infos [a] and items [x, y] gives rows (0,h), (1,a), (2,x), (2,y),
     * four in all.
     */
    private val rows = ArrayList<Pair<Int, Any?>>()
    private var headerFactory: ViewHolderFactory<out HVH>? = null
    private var sectionFactory: ViewHolderFactory<out SVH>? = null
    private var itemFactory: ViewHolderFactory<out IVH>? = null
    private var onHeaderClick: ((View) -> Unit)? = null
    private var onInfoClick: ((View) -> Unit)? = null
    private var onItemClick: ((View) -> Unit)? = null

    fun setHeaderFactory(factory: ViewHolderFactory<out HVH>) {
        headerFactory = factory
    }

    fun setSectionFactory(factory: ViewHolderFactory<out SVH>) {
        sectionFactory = factory
    }

    fun setItemFactory(factory: ViewHolderFactory<out IVH>) {
        itemFactory = factory
    }

    fun setOnHeaderClick(listener: (View) -> Unit) {
        onHeaderClick = listener
    }

    fun setOnInfoClick(listener: (View) -> Unit) {
        onInfoClick = listener
    }

    fun setOnCarClick(listener: (View) -> Unit) {
        onItemClick = listener
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(sections: List<Section<H, S, I>>) {
        rows.clear()
        sections.forEach { section ->
            rows.add(HEADER to section.header)
            section.infos.forEach { rows.add(INFO to it) }
            section.items.forEach { rows.add(ITEM to it) }
        }
        notifyDataSetChanged()
    }

    override fun getItemCount() = rows.size

    override fun getItemViewType(position: Int) = rows[position].first

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any type other than HEADER or INFO takes the item factory and listener.
        val (factory, listener) = when (viewType) {
            HEADER -> headerFactory to onHeaderClick
            INFO -> sectionFactory to onInfoClick
            else -> itemFactory to onItemClick
        }
        // A missing factory fails here, with the row type in the message.
        val holder = checkNotNull(factory) { "No view holder factory for rows of type $viewType" }.create(parent) as RecyclerView.ViewHolder
        // The listener is taken when the holder is made, so a listener set later does not reach
        // holders already made.
        holder.itemView.setOnClickListener { view -> listener?.invoke(view) }
        return holder
    }

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ItemViewHolder<Any?>).bind(rows[position].second)
    }

    private companion object {
        const val HEADER = 0
        const val INFO = 1
        const val ITEM = 2
    }
}
