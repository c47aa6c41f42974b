package com.priravik.shared.feature.shared_intercity.order.actions.presentation

import app.network.HttpClient
import com.priravik.shared.feature.shared_intercity.order.actions.ui.OrderActionItem
import com.priravik.tea.Effect
import com.priravik.tea.Next
import com.priravik.tea.Reducer
import kotlinx.coroutines.flow.flow

/**
 * The stages a shared intercity trip goes through, each with the request that moves the trip to it: the driver starts
 * the trip, arrives at the start point, then starts the drive.
 */
enum class SharedIntercityStage(val path: String) {
    START("start"),
    IN_PLACE("start-point/arrive"),
    DO("start-drive");

    companion object {
        /** The stage that follows the trip's status (NEW, START, IN_PLACE, DRIVE); none once the drive has started. */
        fun next(status: String?): SharedIntercityStage? = when (status) {
            null, "", "NEW" -> START
            "START" -> IN_PLACE
            "IN_PLACE" -> DO
            else -> null
        }
    }
}

/** The trip's actions: the next stage, while no request is running. */
data class SharedIntercityOrderActionsState(
    val orderId: Long,
    val items: List<OrderActionItem>,
    val loading: Boolean = false,
)

sealed interface SharedIntercityOrderActionsMsg {
    data class ActionClicked(val item: OrderActionItem) : SharedIntercityOrderActionsMsg
    data class StageSent(val message: String?) : SharedIntercityOrderActionsMsg
    data class StageFailed(val error: Exception) : SharedIntercityOrderActionsMsg
}

sealed interface SharedIntercityOrderActionsNews {
    /** The trip moved on: the server's message, and the actions close. */
    data class Done(val message: String?) : SharedIntercityOrderActionsNews
    data class ShowError(val error: Exception) : SharedIntercityOrderActionsNews
}

/** A tapped action sends its stage (one request at a time); the answer closes the actions or shows the error. */
class SharedIntercityOrderActionsReducer(
    private val repository: SharedIntercityStageRemoteRepository,
) : Reducer<SharedIntercityOrderActionsState, SharedIntercityOrderActionsMsg, SharedIntercityOrderActionsNews> {

    override fun reduce(
        state: SharedIntercityOrderActionsState,
        msg: SharedIntercityOrderActionsMsg,
    ): Next<SharedIntercityOrderActionsState, SharedIntercityOrderActionsMsg, SharedIntercityOrderActionsNews> =
        when (msg) {
            is SharedIntercityOrderActionsMsg.ActionClicked ->
                if (state.loading) Next(state)
                else Next(
                    state.copy(loading = true),
                    effects = listOf(Effect {
                        flow {
                            emit(
                                try {
                                    SharedIntercityOrderActionsMsg.StageSent(repository.postStage(state.orderId, msg.item.stage))
                                } catch (e: Exception) {
                                    SharedIntercityOrderActionsMsg.StageFailed(e)
                                }
                            )
                        }
                    }),
                )
            is SharedIntercityOrderActionsMsg.StageSent ->
                Next(state.copy(loading = false, items = emptyList()), news = listOf(SharedIntercityOrderActionsNews.Done(msg.message)))
            is SharedIntercityOrderActionsMsg.StageFailed ->
                Next(state.copy(loading = false), news = listOf(SharedIntercityOrderActionsNews.ShowError(msg.error)))
        }
}
