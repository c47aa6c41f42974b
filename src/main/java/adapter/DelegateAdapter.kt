/*
 * Turns an AdapterBuilder into a ListAdapter. A delegate's index in the list serves as the row's
 * view type. Creating, binding, attaching and recycling a holder all find the same delegate
 * through holder.itemViewType. Each committed list is handed to the builder's callback.
 */
package adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter

/**
 * A list adapter whose rows come from delegates: each item is shown by the first delegate whose item class it is an
 * instance of. An item no delegate takes is an error.
 */
class DelegateAdapter<T : Any>(builder: AdapterBuilder<T>) : ListAdapter<T, DelegateViewHolder>(builder.diffCallback) {

    /**
     * Copied so that delegates added to the builder later cannot shift the view types already
     * handed out.
     */
    private val delegates: List<DelegateBuilder<out T>> = builder.delegates.toList()
    private val listsChanged = builder.listsChanged

    init {
        if (builder.items.isNotEmpty()) {
            submitList(builder.items)
        }
    }

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        // Delegate order settles overlaps: an item that matches two delegates, such as a subclass
        // and its parent class, gets the first one's index.
        val index = delegates.indexOfFirst { it.accepts(item) }
        check(index >= 0) { "No delegate for ${item.javaClass.name}" }
        return index
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DelegateViewHolder {
        val delegate = delegates[viewType]
        val view = LayoutInflater.from(parent.context).inflate(delegate.layoutId, parent, false)
        return delegate.holderFactory?.invoke(view) ?: DelegateViewHolder(view)
    }

    override fun onBindViewHolder(holder: DelegateViewHolder, position: Int) {
        @Suppress("UNCHECKED_CAST")
        val delegate = delegates[holder.itemViewType] as DelegateBuilder<T>
        delegate.binder?.invoke(holder, getItem(position))
    }

    override fun onViewAttachedToWindow(holder: DelegateViewHolder) {
        val position = holder.bindingAdapterPosition
        // A holder with no adapter position (NO_POSITION, -1) has no item to pass, so its attach
        // callback is skipped.
        if (position < 0) return
        @Suppress("UNCHECKED_CAST")
        val delegate = delegates[holder.itemViewType] as DelegateBuilder<T>
        delegate.attachedBinder?.invoke(holder, getItem(position))
    }

    override fun onViewRecycled(holder: DelegateViewHolder) {
        if (holder.itemViewType < 0) return
        delegates[holder.itemViewType].recycledBinder?.invoke(holder)
    }

    override fun onCurrentListChanged(previousList: MutableList<T>, currentList: MutableList<T>) {
        listsChanged?.invoke(previousList, currentList)
    }
}
