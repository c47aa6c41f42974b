/*
 * Keeps the map screen's trip loaded. Load marks the trip Loading with any old data kept, then
 * starts an effect that calls the shared order repository's getTrip once. That effect emits Loaded
 * or LoadFailed back to reduce. There is no refresh flag and no removal here.
 */
package com.priravik.shared.feature.shared_intercity.order.map.presentation

import com.priravik.shared.feature.shared_intercity.order.details.presentation.SharedIntercityOrderRemoteRepository
import com.priravik.shared.feature.shared_intercity.order.details.presentation.SharedIntercityTrip
import com.priravik.tea.Effect
import com.priravik.tea.Loadable
import com.priravik.tea.Next
import com.priravik.tea.Reducer
import kotlinx.coroutines.flow.flow

/** The trip the map is for, as loaded (its status tells the map's action). */
data class SharedIntercityOrderMapState(
    val orderId: Long,
    val trip: Loadable<SharedIntercityTrip> = Loadable.Idle,
)

/**
 * Load arrives as the store's first message from the map's store provider; Loaded and LoadFailed
 * come back from the effect.
 */
sealed interface SharedIntercityOrderMapMsg {
    object Load : SharedIntercityOrderMapMsg
    data class Loaded(val trip: SharedIntercityTrip) : SharedIntercityOrderMapMsg
    data class LoadFailed(val error: Exception) : SharedIntercityOrderMapMsg
}

sealed interface SharedIntercityOrderMapNews {
    data class ShowError(val error: Exception) : SharedIntercityOrderMapNews
}

/** Loads the trip; a failed load keeps what was loaded before and says why. */
class SharedIntercityOrderMapReducer(
    private val repository: SharedIntercityOrderRemoteRepository,
) : Reducer<SharedIntercityOrderMapState, SharedIntercityOrderMapMsg, SharedIntercityOrderMapNews> {

    /**
     * Unlike the details reducer, a failed load here sends ShowError even when no trip was shown
     * before.
     */
    override fun reduce(
        state: SharedIntercityOrderMapState,
        msg: SharedIntercityOrderMapMsg,
    ): Next<SharedIntercityOrderMapState, SharedIntercityOrderMapMsg, SharedIntercityOrderMapNews> =
        when (msg) {
            // The effect captures state.orderId as it is when Load is reduced.
            SharedIntercityOrderMapMsg.Load -> Next(
                state.copy(trip = Loadable.Loading(state.trip.data)),
                effects = listOf(Effect {
                    flow {
                        emit(
                            try {
                                // Any exception, including the one thrown for an answer without an
                                // order, becomes LoadFailed instead of ending the flow.
                                SharedIntercityOrderMapMsg.Loaded(repository.getTrip(state.orderId))
                            } catch (e: Exception) {
                                SharedIntercityOrderMapMsg.LoadFailed(e)
                            }
                        )
                    }
                }),
            )
            is SharedIntercityOrderMapMsg.Loaded -> Next(state.copy(trip = Loadable.Success(msg.trip)))
            is SharedIntercityOrderMapMsg.LoadFailed -> Next(
                state.copy(trip = Loadable.Failure(msg.error, state.trip.data)),
                news = listOf(SharedIntercityOrderMapNews.ShowError(msg.error)),
            )
        }
}
