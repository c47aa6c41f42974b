package com.priravik.feature.order_actions.order_review.presentation

import android.content.Context
import app.orderreview.OrderReviewType
import com.priravik.driver.common.CheckArgs
import com.priravik.driver.core.network.api.requests.base.ApiRequest
import com.priravik.tea.Effect
import com.priravik.tea.Next
import com.priravik.tea.Reducer
import com.priravik.tea.Store
import com.priravik.feature.order_actions.order_review.ui.OrderReviewItem
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * The review of the client of one order: good or not ([positive]), the reasons ticked among [types] of that kind, the
 * comment, and whether it is on its way.
 */
data class OrderReviewState(
    val orderId: Long,
    val types: List<OrderReviewType>,
    val positive: Boolean = true,
    val checkedCodes: Set<String> = emptySet(),
    val comment: String = "",
    val sending: Boolean = false,
) {
    /** The reasons of the chosen kind, as the list shows them. */
    val items: List<OrderReviewItem>
        get() = types.filter { it.isPositive == positive }.map { OrderReviewItem(it, it.code in checkedCodes) }
}

sealed class OrderReviewEvent {
    data class PositiveChanged(val positive: Boolean) : OrderReviewEvent()
    data class ItemToggled(val code: String) : OrderReviewEvent()
    data class CommentChanged(val comment: String) : OrderReviewEvent()
    object Send : OrderReviewEvent()
    data class Sent(val message: String?) : OrderReviewEvent()
    data class Failed(val message: String?) : OrderReviewEvent()
}

sealed class OrderReviewNews {
    /** A ticked reason asks for a comment and there is none. */
    object CommentRequired : OrderReviewNews()

    /** The review is sent; [message] is the server's word when it has one (the client was rated already). */
    data class Sent(val message: String?) : OrderReviewNews()

    data class ShowError(val message: String?) : OrderReviewNews()
}

/**
 * Switching good / not good drops the reasons ticked of the other kind. Send goes out once (request OrderReview
 * with the order, like 1|0, the ticked codes and the comment) unless a ticked reason needs a comment and it is blank.
 */
internal class OrderReviewReducer(private val context: Context) : Reducer<OrderReviewState, OrderReviewEvent, OrderReviewNews> {

    override fun reduce(state: OrderReviewState, msg: OrderReviewEvent): Next<OrderReviewState, OrderReviewEvent, OrderReviewNews> =
        when (msg) {
            is OrderReviewEvent.PositiveChanged ->
                if (msg.positive == state.positive) Next(state) else Next(state.copy(positive = msg.positive, checkedCodes = emptySet()))
            is OrderReviewEvent.ItemToggled -> Next(
                state.copy(checkedCodes = if (msg.code in state.checkedCodes) state.checkedCodes - msg.code else state.checkedCodes + msg.code),
            )
            is OrderReviewEvent.CommentChanged -> Next(state.copy(comment = msg.comment))
            OrderReviewEvent.Send -> when {
                state.sending -> Next(state)
                state.comment.isBlank() && state.items.any { it.checked && it.type.isCommentRequired } ->
                    Next(state, news = listOf(OrderReviewNews.CommentRequired))
                else -> Next(state.copy(sending = true), effects = listOf(Effect { send(state) }))
            }
            is OrderReviewEvent.Sent -> Next(state.copy(sending = false), news = listOf(OrderReviewNews.Sent(msg.message)))
            is OrderReviewEvent.Failed -> Next(state.copy(sending = false), news = listOf(OrderReviewNews.ShowError(msg.message)))
        }

    private fun send(state: OrderReviewState): Flow<OrderReviewEvent> = callbackFlow {
        val keys = state.items.filter { it.checked }.joinToString(",") { it.type.code }
        object : ApiRequest<String>("OrderReview") {
            override fun getParams(): Map<String, String> = buildMap {
                put("orderId", state.orderId.toString())
                put("like", if (state.positive) "1" else "0")
                if (keys.isNotEmpty()) put("keys", keys)
                if (state.comment.isNotBlank()) put("comment", state.comment)
            }

            override fun onResult(result: String?, args: CheckArgs) {
                trySend(if (args.success) OrderReviewEvent.Sent(result?.takeIf { it.isNotEmpty() }) else OrderReviewEvent.Failed(args.message))
                close()
            }
        }.execute(context)
        awaitClose()
    }
}

object OrderReviewStoreFactory {
    @JvmStatic
    fun create(context: Context, orderId: Long, types: List<OrderReviewType>): Store<OrderReviewState, OrderReviewEvent, OrderReviewNews> =
        Store(OrderReviewState(orderId, types), OrderReviewReducer(context.applicationContext))
}
