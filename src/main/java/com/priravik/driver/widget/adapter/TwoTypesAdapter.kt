package com.priravik.driver.widget.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.priravik.driver.widget.item.AdapterItem

/**
 * A list of two kinds of rows: items of type 1 (values A) shown by the first holder factory's
 * holders, type 2 (values B) by the second's. A tap on a row hands its view (tagged by the holder)
 * to the view click listener.
 */
class TwoTypesAdapter<A, B, HA : ItemViewHolder<A>, HB : ItemViewHolder<B>> : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var items: List<AdapterItem>? = null
    private var firstFactory: ViewHolderFactory<out HA>? = null
    private var secondFactory: ViewHolderFactory<out HB>? = null
    private var onViewClick: ((View) -> Unit)? = null

    fun setFirstHolderFactory(factory: ViewHolderFactory<out HA>) {
        firstFactory = factory
    }

    fun setSecondHolderFactory(factory: ViewHolderFactory<out HB>) {
        secondFactory = factory
    }

    fun setOnViewClick(listener: (View) -> Unit) {
        onViewClick = listener
    }

    fun getItems(): List<AdapterItem>? = items

    fun setItems(items: List<AdapterItem>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items?.size ?: 0

    override fun getItemViewType(position: Int): Int = items!![position].type

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder = if (viewType == 2) secondFactory!!.create(parent) else firstFactory!!.create(parent)
        holder.itemView.setOnClickListener { view -> onViewClick?.invoke(view) }
        return holder
    }

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items!![position]
        if (item.type == 2) (holder as HB).bind(item.value as B) else (holder as HA).bind(item.value as A)
    }
}
