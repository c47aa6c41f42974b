/*
 * Loads trips into a list screen and narrows them by search text, as a reducer that turns each
 * message into a new state plus effects and news. Load marks the list loading and starts an effect
 * that calls the repository, which fetches and decodes the trips and answers with Loaded or
 * LoadFailed. The full result stays in all while orders holds the filtered view, so each query
 * change refilters from the full list. Clicks leave the state as it is and only emit news.
 */
package com.priravik.shared.feature.shared_intercity.orders.presentation

import app.api.ApiResponse
import app.network.HttpClient
import app.serialization.appJson
import com.priravik.tea.Effect
import com.priravik.tea.Loadable
import com.priravik.tea.Next
import com.priravik.tea.Reducer
import kotlinx.coroutines.flow.flow
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import orderlist.SharedIntercityOrder
import search.SearchQuery

/**
 * The trip list: [orders] are the loaded trips that match the [query] ([all] keeps every loaded trip); [isOpaque]
 * paints the screen's own background over what lies under it.
 */
data class SharedIntercityOrdersState(
    val orders: Loadable<List<SharedIntercityOrder>> = Loadable.Loading(),
    val all: List<SharedIntercityOrder> = emptyList(),
    val query: SearchQuery = SearchQuery.Empty,
    val isOpaque: Boolean = true,
)

sealed interface SharedIntercityOrdersMessage {
    sealed interface Ui : SharedIntercityOrdersMessage {
        data class OrderClicked(val order: SharedIntercityOrder) : Ui
        data class QueryChanged(val query: SearchQuery) : Ui
        object CreateClicked : Ui
        object ErrorShown : Ui
    }

    object Load : SharedIntercityOrdersMessage
    data class Loaded(val orders: List<SharedIntercityOrder>) : SharedIntercityOrdersMessage
    data class LoadFailed(val error: Exception) : SharedIntercityOrdersMessage
}

sealed interface SharedIntercityOrdersNews {
    /** Create a trip: the empty form. */
    object OpenOrderForm : SharedIntercityOrdersNews
    object OpenOnboarding : SharedIntercityOrdersNews
    data class OpenOrder(val order: SharedIntercityOrder) : SharedIntercityOrdersNews
}

/** Loads the trips, filters them by the search text (route, date, status), opens a trip or the create form. */
class SharedIntercityOrdersReducer(
    private val repository: SharedIntercityOrdersRemoteRepository,
) : Reducer<SharedIntercityOrdersState, SharedIntercityOrdersMessage, SharedIntercityOrdersNews> {

    override fun reduce(
        state: SharedIntercityOrdersState,
        msg: SharedIntercityOrdersMessage,
    ): Next<SharedIntercityOrdersState, SharedIntercityOrdersMessage, SharedIntercityOrdersNews> = when (msg) {
        // Keeps the previous data inside Loading, so a reload can still show the old list; on the
        // first Load it is null, since the initial state is an empty Loading.
        SharedIntercityOrdersMessage.Load -> Next(
            state.copy(orders = Loadable.Loading(state.orders.data)),
            effects = listOf(Effect {
                flow {
                    emit(
                        try {
                            // Any Exception from the request, a null body or a decoding error
                            // included, becomes LoadFailed instead of ending the flow.
                            SharedIntercityOrdersMessage.Loaded(repository.orders())
                        } catch (e: Exception) {
                            SharedIntercityOrdersMessage.LoadFailed(e)
                        }
                    )
                }
            }),
        )
        is SharedIntercityOrdersMessage.Loaded ->
            Next(state.copy(all = msg.orders, orders = Loadable.Success(filter(msg.orders, state.query))))
        is SharedIntercityOrdersMessage.LoadFailed ->
            Next(state.copy(orders = Loadable.Failure(msg.error, state.orders.data)))
        is SharedIntercityOrdersMessage.Ui.QueryChanged ->
            if (state.orders is Loadable.Success) {
                // Filters all, not the shown orders, so widening a query brings trips back: after
                // "kaz" then "ka", every trip whose fields hold "ka" shows again.
                Next(state.copy(query = msg.query, orders = Loadable.Success(filter(state.all, msg.query))))
            } else {
                // While loading or failed the query is only stored; the next Loaded filters with
                // it.
                Next(state.copy(query = msg.query))
            }
        // Dismissing the error turns the list back into a success over the last full list,
        // filtered by the current query.
        SharedIntercityOrdersMessage.Ui.ErrorShown ->
            Next(state.copy(orders = Loadable.Success(filter(state.all, state.query))))
        SharedIntercityOrdersMessage.Ui.CreateClicked ->
            Next(state, news = listOf(SharedIntercityOrdersNews.OpenOrderForm))
        is SharedIntercityOrdersMessage.Ui.OrderClicked ->
            Next(state, news = listOf(SharedIntercityOrdersNews.OpenOrder(msg.order)))
    }

    private fun filter(orders: List<SharedIntercityOrder>, query: SearchQuery): List<SharedIntercityOrder> {
        // A non-Text query, or text that is blank after trimming, keeps every trip; "  Kaz "
        // becomes "Kaz" and matches a trip to "kazan" since case is ignored, while null fields are
        // skipped.
        val text = (query as? SearchQuery.Text)?.text?.trim().orEmpty()
        if (text.isEmpty()) return orders
        return orders.filter { order ->
            listOfNotNull(order.from, order.to, order.date, order.status).any { it.contains(text, ignoreCase = true) }
        }
    }
}

@Serializable
class SharedIntercityOrdersResponse(
    @SerialName("orders") val orders: List<SharedIntercityOrder> = emptyList(),
) : ApiResponse()

/** The driver's shared intercity trips: GET api/v1/shared-intercity/orders. */
class SharedIntercityOrdersRemoteRepository(private val httpClient: HttpClient) {

    suspend fun orders(): List<SharedIntercityOrder> {
        val response = httpClient.request("api/v1/shared-intercity/orders")
        val handler = httpClient.responseCallback()
        // A missing body throws, which the Load effect turns into LoadFailed.
        val body = response.body() ?: throw Exception()
        val result = appJson.decodeFromString<SharedIntercityOrdersResponse>(body)
        handler.handle(result, response.url())
        return result.orders
    }
}
