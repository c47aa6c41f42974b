/*
 * Holds the trip details' state machine. Each message goes into reduce, which returns the next
 * state plus effects and one-off news. Each effect is a flow that calls the remote repository once
 * and emits one result message, which comes back to reduce. Loading and refreshing share the same
 * load effect but mark different flags. A successful passenger removal chains straight into a
 * refresh.
 */
package com.priravik.shared.feature.shared_intercity.order.details.presentation

import com.priravik.tea.Effect
import com.priravik.tea.Loadable
import com.priravik.tea.Next
import com.priravik.tea.Reducer
import kotlinx.coroutines.flow.flow

/** One trip with its passengers: the trip as loaded, a pull-to-refresh running, a passenger's removal running. */
data class SharedIntercityOrderDetailsState(
    val orderId: Long,
    val trip: Loadable<SharedIntercityTrip> = Loadable.Idle,
    val refreshing: Boolean = false,
    val removing: Boolean = false,
)

/**
 * Loaded, LoadFailed, PassengerRemoved and RemoveFailed are the messages the effects below emit
 * back into reduce.
 */
sealed interface SharedIntercityOrderDetailsMsg {
    /** Load the trip (first load, retry, or after the trip form saved it). */
    object Load : SharedIntercityOrderDetailsMsg
    /** The list was pulled: load again, keeping what is shown. */
    object Refresh : SharedIntercityOrderDetailsMsg
    data class Loaded(val trip: SharedIntercityTrip) : SharedIntercityOrderDetailsMsg
    data class LoadFailed(val error: Exception) : SharedIntercityOrderDetailsMsg
    data class RemovePassenger(val passenger: SharedIntercityPassenger) : SharedIntercityOrderDetailsMsg
    data class PassengerRemoved(val message: String?) : SharedIntercityOrderDetailsMsg
    data class RemoveFailed(val error: Exception) : SharedIntercityOrderDetailsMsg
}

sealed interface SharedIntercityOrderDetailsNews {
    data class ShowMessage(val message: String) : SharedIntercityOrderDetailsNews
    data class ShowError(val error: Exception) : SharedIntercityOrderDetailsNews
}

/**
 * Loads the trip; a failed load keeps the trip shown before and, when there was one, says why. Removing a passenger
 * (one at a time) shows the server's message and loads the trip again.
 */
class SharedIntercityOrderDetailsReducer(
    private val repository: SharedIntercityOrderRemoteRepository,
) : Reducer<SharedIntercityOrderDetailsState, SharedIntercityOrderDetailsMsg, SharedIntercityOrderDetailsNews> {

    override fun reduce(
        state: SharedIntercityOrderDetailsState,
        msg: SharedIntercityOrderDetailsMsg,
    ): Next<SharedIntercityOrderDetailsState, SharedIntercityOrderDetailsMsg, SharedIntercityOrderDetailsNews> =
        when (msg) {
            // Loading carries the old data, so a retry or a reload after a form save keeps the
            // trip on screen; on a first load that data is null.
            SharedIntercityOrderDetailsMsg.Load ->
                Next(state.copy(trip = Loadable.Loading(state.trip.data)), effects = listOf(load(state.orderId)))
            // Refresh leaves trip untouched and only sets refreshing, so the trip is never
            // switched to Loading by a pull.
            SharedIntercityOrderDetailsMsg.Refresh ->
                Next(state.copy(refreshing = true), effects = listOf(load(state.orderId)))
            is SharedIntercityOrderDetailsMsg.Loaded ->
                Next(state.copy(trip = Loadable.Success(msg.trip), refreshing = false))
            is SharedIntercityOrderDetailsMsg.LoadFailed -> {
                // Example: a refresh fails while a trip is shown, so shown is that trip. The state
                // becomes Failure with the trip kept, refreshing is cleared, and ShowError is
                // sent. On a failed first load shown is null, so no news is sent and the Failure
                // state alone carries the error.
                val shown = state.trip.data
                Next(
                    state.copy(trip = Loadable.Failure(msg.error, shown), refreshing = false),
                    news = if (shown != null) listOf(SharedIntercityOrderDetailsNews.ShowError(msg.error)) else emptyList(),
                )
            }
            is SharedIntercityOrderDetailsMsg.RemovePassenger ->
                if (state.removing) Next(state)
                else Next(state.copy(removing = true), effects = listOf(Effect {
                    // A RemovePassenger arriving while removing is set is returned unchanged
                    // above, so one removal request runs at a time. The try turns any Exception
                    // into RemoveFailed instead of ending the flow.
                    flow {
                        emit(
                            try {
                                // The JSON id is sent by its content, so a numeric or string id
                                // becomes the path segment as written. PassengerRemoved then
                                // clears removing, sets refreshing and reloads; a null or empty
                                // server message gives no ShowMessage.
                                SharedIntercityOrderDetailsMsg.PassengerRemoved(
                                    repository.removePassenger(state.orderId, msg.passenger.id.content)
                                )
                            } catch (e: Exception) {
                                SharedIntercityOrderDetailsMsg.RemoveFailed(e)
                            }
                        )
                    }
                }))
            is SharedIntercityOrderDetailsMsg.PassengerRemoved ->
                Next(
                    state.copy(removing = false, refreshing = true),
                    effects = listOf(load(state.orderId)),
                    news = msg.message?.takeIf { it.isNotEmpty() }
                        ?.let { listOf(SharedIntercityOrderDetailsNews.ShowMessage(it)) } ?: emptyList(),
                )
            is SharedIntercityOrderDetailsMsg.RemoveFailed ->
                Next(state.copy(removing = false), news = listOf(SharedIntercityOrderDetailsNews.ShowError(msg.error)))
        }

    /**
     * Shared by Load, Refresh and a successful removal. It captures only the id, so Loaded is
     * applied to whatever state reduce holds when it arrives.
     */
    private fun load(orderId: Long): Effect<SharedIntercityOrderDetailsMsg> = Effect {
        flow {
            emit(
                try {
                    // Any thrown exception becomes LoadFailed, including the bare Exception the
                    // repository throws for an answer without an order.
                    SharedIntercityOrderDetailsMsg.Loaded(repository.getTrip(orderId))
                } catch (e: Exception) {
                    SharedIntercityOrderDetailsMsg.LoadFailed(e)
                }
            )
        }
    }
}
