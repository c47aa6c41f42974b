/*
 * Defines the order list screen's arguments, state, actions and news, and the reducer that turns
 * each action into new state, one-shot news and effects that call the server. Start sends
 * GetOrders for the zone and, once per reducer, adds a polling effect that emits Refresh each
 * update interval while the store is bound; each answer comes back as OrdersLoaded or Failed.
 * loaded marks orders missing from the previous answer as new, and shown derives the visible rows,
 * the first new row's position and the new count from the full list and the query. Withdrawing a
 * request goes through CancelOrderRequest and, on success, drops its banner and reloads.
 */
package com.priravik.feature.order_list.list.presentation

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.priravik.driver.common.AppState
import com.priravik.driver.common.CheckArgs
import com.priravik.driver.core.network.api.requests.base.ApiRequest
import com.priravik.driver.domain.model.OrderListResponse
import com.priravik.driver.domain.model.StatusResponse
import com.priravik.feature.order_list.list.presentation.OrderListFeature.OrderListAction
import com.priravik.tea.Effect
import com.priravik.tea.Loadable
import com.priravik.tea.Next
import com.priravik.tea.Reducer
import com.priravik.tea.Store
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flow
import com.priravik.driver.domain.model.OrderShortInformation as OrderItem

/** What the order list is opened with: the zone (group) and the list's display mode. */
class OrderListArgs(val orderGroupInfo: OrderGroupInfo?, val mode: String?) : Parcelable {

    class OrderGroupInfo(
        val id: String,
        val title: String?,
        val image: String?,
        val mapIcon: String?,
        val mapIconCluster: String?,
        val info: String?,
    )

    override fun describeContents(): Int = 0

    /**
     * Writes a 1/0 flag for orderGroupInfo, then its six strings only when it is present, then
     * mode; createFromParcel must read them back in exactly this order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        val info = orderGroupInfo
        dest.writeInt(if (info != null) 1 else 0)
        if (info != null) {
            dest.writeString(info.id)
            dest.writeString(info.title)
            dest.writeString(info.image)
            dest.writeString(info.mapIcon)
            dest.writeString(info.mapIconCluster)
            dest.writeString(info.info)
        }
        dest.writeString(mode)
    }

    companion object CREATOR : Parcelable.Creator<OrderListArgs> {
        override fun createFromParcel(source: Parcel): OrderListArgs {
            val info = if (source.readInt() != 0) {
                // readString is nullable while id is not, so orEmpty gives the non-null type; the
                // five reads after it follow writeToParcel's order.
                OrderGroupInfo(source.readString().orEmpty(), source.readString(), source.readString(),
                    source.readString(), source.readString(), source.readString())
            } else null
            return OrderListArgs(info, source.readString())
        }

        override fun newArray(size: Int): Array<OrderListArgs?> = arrayOfNulls(size)
    }
}

/** The kind of list: a zone's free orders, or a kind of orders (a group item whose id starts with "-"). */
enum class OrderListType {
    ZONE, ORDER_KIND;

    companion object {
        /**
         * A null info gives ZONE, as does any value not starting with "-"; for example, "-3" is
         * ORDER_KIND and "12" is ZONE.
         */
        fun from(info: String?): OrderListType = if (info?.startsWith("-") == true) ORDER_KIND else ZONE
    }
}

/** The request just sent for an order, shown over the list until it is withdrawn or the screen stops. */
class Banner(val id: Long?, val time: Long?, val text: String, val orderId: Long)

/** The "new orders" button: shown while orders that came in after the first answer are not yet looked at. */
sealed class NewOrdersInfo {
    object Hidden : NewOrdersInfo()
    /**
     * firstPosition indexes the filtered rows shown, not the full order list.
     */
    class Visible(val firstPosition: Int) : NewOrdersInfo()
}

/**
 * orders holds the whole last answer, and result holds the rows left after the query filter,
 * keeping the previous rows as data while loading or failed. newOrdersCount counts new orders in
 * the whole list, so a search can hide some of them.
 */
data class OrderListState(
    val result: Loadable<List<OrderItem>> = Loadable.Loading(emptyList()),
    val orders: List<OrderItem> = emptyList(),
    val query: String = "",
    val newOrdersCount: Int = 0,
    val newOrders: NewOrdersInfo = NewOrdersInfo.Hidden,
    val banner: Banner? = null,
)

sealed class OrderListNews {
    object Close : OrderListNews()
    class ShowError(val error: String) : OrderListNews()
    class OpenOrder(val id: Long) : OrderListNews()
    object ShowFilters : OrderListNews()
    object OpenOnboarding : OrderListNews()
    object OpenFilters : OrderListNews()
    class ScrollToPosition(val position: Int) : OrderListNews()
}

object OrderListFeature {
    sealed class OrderListAction {
        object Start : OrderListAction()
        class OrderSelected(val order: OrderItem) : OrderListAction()
        class OrderAction(val order: OrderItem) : OrderListAction()
        class SearchSubmitted(val query: String) : OrderListAction()
        class QuerySubmitted(val query: String) : OrderListAction()
        object SearchExpanded : OrderListAction()
        object SearchCollapsed : OrderListAction()
        object ErrorShown : OrderListAction()
        class BannerClick(val orderId: Long) : OrderListAction()
        class OrderDetailResult(val orderId: Long, val message: String) : OrderListAction()
        object NewOrdersClick : OrderListAction()
        class LaunchFailed(val error: Exception) : OrderListAction()
        internal class OrdersLoaded(val orders: List<OrderItem>) : OrderListAction()
        internal object Refresh : OrderListAction()
        internal class RequestCancelled(val orderId: Long) : OrderListAction()
        internal class Failed(val error: Exception) : OrderListAction()
    }
}

/**
 * The free orders of one zone (GetOrders by the zone's id). Orders that come in after the first answer are new
 * until the "new orders" button takes the list to them; a search keeps the orders with a matching address; a
 * request sent from the order screen stays as a banner, whose press withdraws it (CancelOrderRequest). While a view
 * shows the list, it is asked for again once per update interval (AppState.getUpdateInterval()), with no progress bar and
 * no error shown, as the older list screen did.
 */
fun createOrderListStore(
    context: Context,
    zoneId: String,
    image: String?,
    mapIcon: String?,
    mapIconCluster: String?,
    type: OrderListType,
): Store<OrderListState, OrderListAction, OrderListNews> {
    // lateinit lets the reducer's lambda read store.isBound although the store does not exist yet
    // when the reducer is built; the lambda is only called later, from the polling effect.
    lateinit var store: Store<OrderListState, OrderListAction, OrderListNews>
    // Only the application context is passed on, so the reducer and its requests hold no activity.
    store = Store(OrderListState(), OrderListReducer(context.applicationContext, zoneId) { store.isBound })
    return store
}

/**
 * The constructor lambda shown and the function shown(state, query) share a name; the
 * zero-argument call is the store's bound check.
 */
private class OrderListReducer(private val context: Context, private val zoneId: String, private val shown: () -> Boolean) :
    Reducer<OrderListState, OrderListAction, OrderListNews> {

    /**
     * Set on the first Start, so later Starts reload without adding another polling loop; it lives
     * as long as this reducer, not the state.
     */
    private var polling = false

    /**
     * Start reloads and adds the polling effect the first time only. Refresh leaves the state as
     * it is, so there is no Loading, and it drops Failed from the reload's output, so a failed
     * background poll leaves no error while a successful one still arrives as OrdersLoaded. Failed
     * and LaunchFailed keep the last rows as the Failure's data, and ErrorShown turns them back
     * into Success. A requested order's action withdraws the request; any other order opens.
     */
    override fun reduce(state: OrderListState, msg: OrderListAction): Next<OrderListState, OrderListAction, OrderListNews> =
        when (msg) {
            is OrderListAction.Start -> load(state).let { next ->
                if (polling) next else Next(next.state, next.effects + poll(), next.news).also { polling = true }
            }
            is OrderListAction.Refresh -> Next(state, effects = load(state).effects.map { load ->
                Effect { load.run().filter { it !is OrderListAction.Failed } }
            })
            is OrderListAction.OrdersLoaded -> loaded(state, msg.orders)
            is OrderListAction.Failed -> Next<OrderListState, OrderListAction, OrderListNews>(state.copy(result = Loadable.Failure(msg.error, state.result.data ?: emptyList())))
            is OrderListAction.LaunchFailed -> Next<OrderListState, OrderListAction, OrderListNews>(state.copy(result = Loadable.Failure(msg.error, state.result.data ?: emptyList())))
            is OrderListAction.ErrorShown -> Next<OrderListState, OrderListAction, OrderListNews>(state.copy(result = Loadable.Success(state.result.data ?: emptyList())))
            is OrderListAction.OrderSelected -> Next<OrderListState, OrderListAction, OrderListNews>(state, news = listOf(OrderListNews.OpenOrder(msg.order.id)))
            is OrderListAction.OrderAction ->
                if (msg.order.isRequested()) cancel(state, msg.order.id)
                else Next<OrderListState, OrderListAction, OrderListNews>(state, news = listOf(OrderListNews.OpenOrder(msg.order.id)))
            is OrderListAction.SearchSubmitted -> search(state, msg.query)
            is OrderListAction.QuerySubmitted -> search(state, msg.query)
            is OrderListAction.SearchExpanded -> Next<OrderListState, OrderListAction, OrderListNews>(state)
            is OrderListAction.SearchCollapsed -> search(state, "")
            is OrderListAction.NewOrdersClick -> {
                val info = state.newOrders
                // With no Visible info, the scroll goes to the top, position 0.
                val position = if (info is NewOrdersInfo.Visible) info.firstPosition else 0
                // seen clears isNew on the order objects themselves, which the filtered rows
                // share, so the next answer's loaded finds them known and not new, and they stay
                // unmarked.
                Next<OrderListState, OrderListAction, OrderListNews>(state.copy(newOrders = NewOrdersInfo.Hidden, newOrdersCount = 0).also { seen(it) },
                    news = listOf(OrderListNews.ScrollToPosition(position)))
            }
            is OrderListAction.OrderDetailResult -> {
                // The order id doubles as the banner id and the time is taken now; a reload
                // follows with the banner already in state.
                val banner = Banner(msg.orderId, System.currentTimeMillis(), msg.message, msg.orderId)
                load(state.copy(banner = banner))
            }
            is OrderListAction.BannerClick -> cancel(state, msg.orderId)
            is OrderListAction.RequestCancelled -> {
                // The order leaves the app-wide set of requested orders before the reload, and the
                // banner is dropped only when it belongs to this order, so a banner for another
                // order stays.
                AppState.requestedOrders.remove(msg.orderId)
                load(state.copy(banner = state.banner?.takeIf { it.orderId != msg.orderId }))
            }
        }

    /**
     * Keeps the current rows as Loading's data, so the list stays filled while the answer is
     * awaited; null data becomes an empty list.
     */
    private fun load(state: OrderListState) = Next<OrderListState, OrderListAction, OrderListNews>(
        state.copy(result = Loadable.Loading(state.result.data ?: emptyList())),
        effects = listOf(Effect<OrderListAction> {
            // callbackFlow turns the callback request into one action: onResult sends it and
            // closes, and awaitClose keeps the flow open until then.
            callbackFlow {
                request(object : ApiRequest<OrderListResponse>("GetOrders") {
                    override fun getParams(): Map<String, String> = mapOf("zoneId" to zoneId)

                    override fun onResult(result: OrderListResponse?, args: CheckArgs) {
                        // A success flag with a null body still counts as a failure, and a null
                        // message is replaced with an empty one.
                        trySend(if (args.success && result != null) OrderListAction.OrdersLoaded(result.getOrders())
                        else OrderListAction.Failed(Exception(args.message ?: "")))
                        close()
                    }
                })
                awaitClose()
            }
        }),
    )

    private fun poll() = Effect<OrderListAction> {
        flow {
            // Never ends by itself and stops only when collection of this effect is cancelled. The
            // interval is read again on each pass, and a pass while no view is bound emits
            // nothing.
            while (true) {
                delay(AppState.getUpdateInterval())
                if (shown()) emit(OrderListAction.Refresh)
            }
        }
    }

    /**
     * State is left as is: success yields RequestCancelled, which removes the banner and reloads,
     * and failure yields Failed, which puts the result into Failure.
     */
    private fun cancel(state: OrderListState, orderId: Long) = Next<OrderListState, OrderListAction, OrderListNews>(
        state,
        effects = listOf(Effect<OrderListAction> {
            callbackFlow {
                request(object : ApiRequest<StatusResponse>("CancelOrderRequest") {
                    override fun getParams(): Map<String, String> = mapOf("orderId" to orderId.toString())

                    override fun onResult(result: StatusResponse?, args: CheckArgs) {
                        trySend(if (args.success) OrderListAction.RequestCancelled(orderId)
                        else OrderListAction.Failed(Exception(args.message ?: "")))
                        close()
                    }
                })
                awaitClose()
            }
        }),
    )

    /** The first answer only fills the list; later ones mark the orders not seen before as new. */
    private fun loaded(state: OrderListState, list: List<OrderItem>): Next<OrderListState, OrderListAction, OrderListNews> {
        // The answer counts as the first while there is nothing to compare it with, no rows in
        // result and no kept orders, so an empty answer leaves the next one first as well.
        val first = state.result.data.isNullOrEmpty() && state.orders.isEmpty()
        val previous = state.orders.associateBy { it.id }
        // Writes index and isNew into the answer's own order objects. For example, with previous
        // orders 1 and 2, 2 still new, the answer [3, 1, 2] makes 3 new as unseen, leaves 1 old,
        // and keeps 2 new until the button is pressed.
        list.forEachIndexed { index, order ->
            order.index = index
            order.isNew = !first && (order.id !in previous || previous[order.id]?.isNew == true)
        }
        return Next<OrderListState, OrderListAction, OrderListNews>(shown(state.copy(orders = list), state.query))
    }

    private fun search(state: OrderListState, query: String) = Next<OrderListState, OrderListAction, OrderListNews>(shown(state, query))

    private fun shown(state: OrderListState, query: String): OrderListState {
        // Example: orders [A new, B, C new] with a query matching B and C give shown [B, C],
        // firstNew 1 and count 2, so newOrders is Visible(1) and newOrdersCount is 2 though A is
        // hidden. With no new order among the shown rows, newOrders is Hidden even when count is
        // above zero.
        val shown = if (query.isBlank()) state.orders else state.orders.filter { it.matchAddresses(query) }
        val firstNew = shown.indexOfFirst { it.isNew }
        val count = state.orders.count { it.isNew }
        return state.copy(
            query = query,
            result = Loadable.Success(shown),
            newOrdersCount = count,
            newOrders = if (firstNew >= 0) NewOrdersInfo.Visible(firstNew) else NewOrdersInfo.Hidden,
        )
    }

    private fun seen(state: OrderListState) {
        state.orders.forEach { it.isNew = false }
    }

    /**
     * Runs with the application context the reducer was built with.
     */
    private fun request(request: ApiRequest<*>) {
        request.execute(context)
    }
}
