/*
 * Builds and fills the pages of free order cards. setItems swaps the list the adapter reads, and
 * onCreateViewHolder builds each card's views in code. onBindViewHolder fills those views from the
 * item at its position and wires both taps.
 */
package ordercards

import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView

/**
 * The cards of the free orders on the map, one a page: the order's time and pickup address, and its price (the
 * marker's label). A tap on a card goes to [onCardClick]; a tap on its address, the card's action (show the order
 * on the map), to [onActionClick].
 */
class OrderCardsAdapter internal constructor(
    private val onCardClick: (Any) -> Unit,
    private val onActionClick: (OrderCard) -> Unit
) : RecyclerView.Adapter<OrderCardsAdapter.Holder>() {

    var items: List<Any> = emptyList()
        private set

    fun setItems(newItems: List<Any>) {
        // Equal lists leave the views as they are (OrderCard is a data class, so it compares by
        // content); any other list redraws every page.
        if (newItems == items) return
        items = newItems
        notifyDataSetChanged()
    }

    class Holder(card: MaterialCardView, val time: TextView, val address: TextView, val price: TextView) :
        RecyclerView.ViewHolder(card)

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val context = parent.context
        val density = context.resources.displayMetrics.density
        val card = MaterialCardView(context)
        // The card is the parent's width less 32dp, with a 16dp start margin and a 16dp bottom
        // margin. Before layout the parent's width is 0, so the screen's width is used instead.
        // With density 2 and a 1080px parent, the card is 1080 − 64 = 1016px wide with 32px
        // margins.
        card.layoutParams = RecyclerView.LayoutParams(
            (parent.width.takeIf { it > 0 } ?: context.resources.displayMetrics.widthPixels) - (32 * density).toInt(),
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply { setMargins((16 * density).toInt(), 0, 0, (16 * density).toInt()) }
        val column = LinearLayout(context)
        column.orientation = LinearLayout.VERTICAL
        val padding = (12 * density).toInt()
        column.setPadding(padding, padding, padding, padding)
        val time = TextView(context)
        val address = TextView(context)
        val price = TextView(context)
        listOf(time, address, price).forEach(column::addView)
        card.addView(column)
        return Holder(card, time, address, price)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        // An item that is not an OrderCard gets blank texts. A tap on its card still reports the
        // item itself, and a tap on its address does nothing.
        val card = item as? OrderCard
        holder.time.text = card?.order?.time.orEmpty()
        holder.address.text = card?.order?.address.orEmpty()
        holder.price.text = card?.order?.info?.label.orEmpty()
        holder.itemView.setOnClickListener { onCardClick(item) }
        holder.address.setOnClickListener { card?.let(onActionClick) }
    }
}

fun orderCardsAdapter(onCardClick: (Any) -> Unit, onActionClick: (OrderCard) -> Unit): OrderCardsAdapter =
    OrderCardsAdapter(onCardClick, onActionClick)
