package com.priravik.driver.widget.adapter

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.ListUpdateCallback
import androidx.recyclerview.widget.RecyclerView
import com.priravik.driver.widget.binder.ItemBinder

/**
 * List adapter for rows of one item type. Rows are made by the view holder factory (or a delegate
 * added with addDelegate); a row click goes to the click listener with the row view, whose tag the
 * holder sets when it binds.
 */
open class ItemAdapter<T, VH : ItemViewHolder<T>> : RecyclerView.Adapter<VH>() {

    /** Replacing the list redraws every row, or with a diff callback only the rows that changed. */
    var items: List<T>? = null
        @SuppressLint("NotifyDataSetChanged")
        @JvmName("assignItems")
        set(value) {
            val old = field
            field = value
            val callback = diffCallback
            if (callback == null || old == null || value == null) {
                notifyDataSetChanged()
            } else {
                // A header row comes first: the items' rows sit one further down.
                val offset = if (headerItem != null) 1 else 0
                DiffUtil.calculateDiff(object : DiffUtil.Callback() {
                    override fun getOldListSize() = old.size
                    override fun getNewListSize() = value.size
                    override fun areItemsTheSame(oldPosition: Int, newPosition: Int) =
                        callback.areItemsTheSame(old[oldPosition]!!, value[newPosition]!!)
                    override fun areContentsTheSame(oldPosition: Int, newPosition: Int) =
                        callback.areContentsTheSame(old[oldPosition]!!, value[newPosition]!!)
                }).dispatchUpdatesTo(object : ListUpdateCallback {
                    override fun onInserted(position: Int, count: Int) = notifyItemRangeInserted(position + offset, count)
                    override fun onRemoved(position: Int, count: Int) = notifyItemRangeRemoved(position + offset, count)
                    override fun onMoved(fromPosition: Int, toPosition: Int) = notifyItemMoved(fromPosition + offset, toPosition + offset)
                    override fun onChanged(position: Int, count: Int, payload: Any?) = notifyItemRangeChanged(position + offset, count, payload)
                })
            }
        }

    /** Tells which rows a new list changes; without one every row is redrawn. */
    var diffCallback: DiffUtil.ItemCallback<T>? = null
        @JvmName("assignDiffCallback") set

    var viewHolderFactory: ViewHolderFactory<out VH>? = null
        @JvmName("assignViewHolderFactory") set

    fun setViewHolderFactory(factory: ViewHolderFactory<out VH>?) {
        viewHolderFactory = factory
    }

    fun setHolderFactory(factory: ViewHolderFactory<out VH>?) {
        viewHolderFactory = factory
    }

    /** Binds the rows with their list positions (see ItemBinder); without one a row binds only its item. */
    private var binder: ItemBinder? = null

    fun setBinder(binder: ItemBinder) {
        this.binder = binder
    }

    private var dragEnabled = false
    private var swipeEnabled = false

    /** Rows are moved by a long press and drag while on; the items' list (a mutable one) follows. */
    fun setDragEnabled(enabled: Boolean) {
        dragEnabled = enabled
        attachTouchHelper()
    }

    fun setSwipeEnabled(enabled: Boolean) {
        swipeEnabled = enabled
        attachTouchHelper()
    }

    private var recyclerView: RecyclerView? = null

    /** Lists whose rows are neither dragged nor swiped get no touch helper. */
    private fun attachTouchHelper() {
        val list = recyclerView ?: return
        if (dragEnabled || swipeEnabled) touchHelper.attachToRecyclerView(list)
    }

    private val touchHelper = ItemTouchHelper(object : ItemTouchHelper.Callback() {
        override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int =
            makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, ItemTouchHelper.START or ItemTouchHelper.END)

        override fun isLongPressDragEnabled(): Boolean = dragEnabled

        override fun isItemViewSwipeEnabled(): Boolean = swipeEnabled

        override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
            val list = items as? MutableList<T> ?: return false
            // The header row, while one is set, is no item: the items' indices are one less.
            val offset = if (headerItem != null) 1 else 0
            val from = viewHolder.bindingAdapterPosition - offset
            val to = target.bindingAdapterPosition - offset
            if (from !in list.indices || to !in list.indices) return false
            list.add(to, list.removeAt(from))
            notifyItemMoved(from + offset, to + offset)
            return true
        }

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        }

        override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
            super.clearView(recyclerView, viewHolder)
            // The rows keep the positions they were bound with: bind them again after a move.
            notifyItemRangeChanged(0, itemCount)
        }
    })

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
        attachTouchHelper()
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        touchHelper.attachToRecyclerView(null)
        this.recyclerView = null
    }

    var onItemClickListener: ((View) -> Unit)? = null
        @JvmName("assignOnItemClickListener") set

    var onItemLongClickListener: ((View) -> Unit)? = null
        @JvmName("assignOnItemLongClickListener") set

    /** A row shown above the items, while one is set. */
    var headerItem: T? = null
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /** Shown while the list is empty, hidden otherwise. */
    var emptyView: View? = null

    /** Loads the rows' pictures. */
    var imageLoader: coil.ImageLoader? = null

    /** Whether a click may change the selection. */
    var isSelectable: Boolean = true

    fun addDelegate(delegate: ItemDelegate<out VH>) {
        viewHolderFactory = delegate
    }

    fun setDelegate(delegate: ItemDelegate<out VH>) = addDelegate(delegate)

    /** What a tap on a row does (the row's view, carrying its item's tag). */
    var onClick: ((View) -> Unit)?
        get() = onItemClickListener
        set(value) {
            onItemClickListener = value
        }

    /** The rows' stable ids. */
    var listIdSelector: ItemIdSelector<T>?
        get() = itemIdSelector
        set(value) {
            value?.let { setItemIdSelector(it) }
        }

    fun setOnItemClick(listener: (View) -> Unit) {
        onItemClickListener = listener
    }

    fun setIdSelector(selector: ItemIdSelector<T>) = setItemIdSelector(selector)

    /** Off: taps on the rows do nothing. */
    private var enabled = true

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    /** The id of the row the driver tapped last (rows have ids through an ItemIdSelector). */
    private var selectedId: Long? = null

    /** The item of the row the driver tapped last, while it is still among the items. */
    fun selected(): T? {
        val selector = itemIdSelector ?: return null
        return items?.firstOrNull { selectedId != null && selector.idOf(it) == selectedId }
    }

    fun setItemClickListener(listener: (View) -> Unit) {
        onItemClickListener = listener
    }

    fun setOnItemClickListener(listener: (View) -> Unit) {
        onItemClickListener = listener
    }

    fun setOnItemLongClickListener(listener: (View) -> Unit) {
        onItemLongClickListener = listener
    }

    fun setItems(items: List<T>?) {
        this.items = items
    }

    /** How many rows may show as chosen at once (the screen keeps the choice in the items). */
    private var selection: com.priravik.driver.widget.selection.SelectionMode? = null

    fun setSelectionMode(mode: com.priravik.driver.widget.selection.SelectionMode) {
        selection = mode
    }

    fun setDiffCallback(callback: DiffUtil.ItemCallback<T>?) {
        diffCallback = callback
    }

    /** Shows the given rows; the empty view follows. */
    fun submitItems(items: List<T>) {
        this.items = items
        emptyView?.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
    }

    /** Gives the rows stable ids, taken from their items. */
    fun setItemIdSelector(selector: ItemIdSelector<T>) {
        itemIdSelector = selector
        setHasStableIds(true)
    }

    private var itemIdSelector: ItemIdSelector<T>? = null

    override fun getItemId(position: Int): Long {
        val selector = itemIdSelector ?: return RecyclerView.NO_ID
        val header = headerItem
        return when {
            header == null -> selector.idOf(items!![position])
            position == 0 -> selector.idOf(header)
            else -> selector.idOf(items!![position - 1])
        }
    }

    override fun getItemCount(): Int = (items?.size ?: 0) + if (headerItem != null) 1 else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val factory = checkNotNull(viewHolderFactory) { "No view holder factory set" }
        val holder = factory.create(parent)
        holder.itemView.setOnClickListener { view ->
            if (!enabled) return@setOnClickListener
            val position = holder.bindingAdapterPosition - if (headerItem != null) 1 else 0
            val item = items?.getOrNull(position)
            if (isSelectable && item != null) selectedId = itemIdSelector?.idOf(item)
            onItemClickListener?.invoke(view)
        }
        holder.itemView.setOnLongClickListener { view ->
            onItemLongClickListener?.invoke(view)
            onItemLongClickListener != null
        }
        return holder
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        val header = headerItem
        val rowBinder = binder
        if (rowBinder != null && (header == null || position > 0)) {
            val index = if (header == null) position else position - 1
            rowBinder.bind(holder, items!![index], index, onItemClickListener)
            return
        }
        when {
            header == null -> holder.bind(items!![position])
            position == 0 -> holder.bind(header)
            else -> holder.bind(items!![position - 1])
        }
    }
}
