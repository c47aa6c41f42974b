/*
 * Runs the change-driver screen as a Store fed by a reducer. The factory seeds the store with a
 * Load message. The reducer turns each message into a new state plus effects and news: effects are
 * flows that run a CommissionRequests call and map its Result to Loaded, Failed or Saved, and news
 * is Close for the screen. Loaded choices become DriverAutoParams rows, with the server's current
 * id marked as selected. While a request runs the state is Loading, which ignores picks and the
 * button.
 */
package com.priravik.feature.commission.change_driver.presentation

import androidx.fragment.app.Fragment
import com.priravik.feature.commission.CommissionChoicesDto
import com.priravik.feature.commission.CommissionRequests
import com.priravik.tea.Effect
import com.priravik.tea.Loadable
import com.priravik.tea.Next
import com.priravik.tea.Reducer
import com.priravik.tea.Store
import kotlinx.coroutines.flow.map
import model.CommissionParamItem
import model.DriverAutoParams

/** The driver-car pairs, as loaded and as the driver picks among them. */
data class ChangeDriverState(val params: Loadable<DriverAutoParams> = Loadable.Idle)

/**
 * UserAction messages come from the screen; the others come from the store's start-up list and
 * from the results of effects.
 */
sealed class ChangeDriverEvent {
    /** What the driver does on the screen. */
    sealed class UserAction : ChangeDriverEvent() {
        /** Save the picked pair and close. */
        object ActionButtonClicked : UserAction()

        /**
         * Only the item's id is used, to mark the matching row.
         */
        data class ItemSelected(val item: CommissionParamItem.DriverAuto) : UserAction()
    }

    object Load : ChangeDriverEvent()
    data class Loaded(val params: DriverAutoParams) : ChangeDriverEvent()
    /**
     * Comes from either a failed load or a failed save; the earlier rows are kept inside Failure.
     */
    data class Failed(val error: Exception) : ChangeDriverEvent()
    object Saved : ChangeDriverEvent()
}

sealed class ChangeDriverNews {
    object Close : ChangeDriverNews()
}

/**
 * The driver-car pairs load when the store starts; a pick only marks the row; the button saves the picked pair when it is
 * not the driver's pair already, and the screen closes once it is saved (at once when nothing changed).
 */
internal class ChangeDriverReducer(private val requests: CommissionRequests) : Reducer<ChangeDriverState, ChangeDriverEvent, ChangeDriverNews> {

    override fun reduce(state: ChangeDriverState, msg: ChangeDriverEvent): Next<ChangeDriverState, ChangeDriverEvent, ChangeDriverNews> {
        // Each branch works from this one snapshot. The Loading and Failure states below are built
        // from it, so earlier rows survive a reload or a failed save.
        val params = state.params.data
        return when (msg) {
            ChangeDriverEvent.Load -> Next(
                ChangeDriverState(Loadable.Loading(params)),
                effects = listOf(Effect {
                    // The Result is folded into Loaded or Failed. A Throwable that is not an
                    // Exception is wrapped, so Failed always holds an Exception.
                    requests.load().map { result ->
                        result.fold({ ChangeDriverEvent.Loaded(it.toDriverAutoParams()) }, { ChangeDriverEvent.Failed(it as? Exception ?: Exception(it)) })
                    }
                }),
            )
            is ChangeDriverEvent.Loaded -> Next(ChangeDriverState(Loadable.Success(msg.params)))
            is ChangeDriverEvent.Failed -> Next(ChangeDriverState(Loadable.Failure(msg.error, params)))
            is ChangeDriverEvent.UserAction.ItemSelected -> {
                // Picks are ignored before any data and while a request runs, so a save in flight
                // cannot change which pair Saved marks as current.
                if (params == null || state.params is Loadable.Loading) return Next(state)
                // Exactly one row ends up selected. For example, picking id 7 among ids 5, 7 and 9
                // gives false, true, false; an id not in the list clears every row.
                val items = params.items.map { it.copy(isSelected = it.id == msg.item.id) }
                Next(state.copy(params = Loadable.Success(params.copy(items = items))))
            }
            ChangeDriverEvent.UserAction.ActionButtonClicked -> {
                if (state.params is Loadable.Loading) return Next(state)
                val picked = params?.items?.firstOrNull { it.isSelected }
                // If nothing is picked, or the picked pair is already current, the screen closes
                // without a request. For example, with currentId 5, row 5 selected closes at once,
                // while row 7 selected saves 7.
                if (picked == null || picked.id == params.currentId) {
                    Next(state, news = listOf(ChangeDriverNews.Close))
                } else {
                    Next(
                        ChangeDriverState(Loadable.Loading(params)),
                        effects = listOf(Effect {
                            requests.save(picked.id).map { result ->
                                result.fold({ ChangeDriverEvent.Saved }, { ChangeDriverEvent.Failed(it as? Exception ?: Exception(it)) })
                            }
                        }),
                    )
                }
            }
            // The !! expects the rows kept by the Loading state of the save. currentId becomes the
            // selected row's id, which picks could not change while the save ran.
            ChangeDriverEvent.Saved -> Next(ChangeDriverState(Loadable.Success(params!!.copy(currentId = params.items.firstOrNull { it.isSelected }?.id))),
                news = listOf(ChangeDriverNews.Close))
        }
    }

    /**
     * Null lists and names become empty values, and the row whose ID equals CurrentID starts
     * selected, so pressing the button on an unchanged screen closes it at once.
     */
    private fun CommissionChoicesDto.toDriverAutoParams(): DriverAutoParams = DriverAutoParams(
        Items.orEmpty().map { CommissionParamItem.DriverAuto(it.ID, it.Name.orEmpty(), it.Car.orEmpty(), it.ID == CurrentID) },
        CurrentID,
    )
}

object ChangeDriverStoreFactory {
    /**
     * Makes create callable from Java as a static method, without going through INSTANCE.
     */
    @JvmStatic
    fun create(fragment: Fragment): Store<ChangeDriverState, ChangeDriverEvent, ChangeDriverNews> = Store(
        ChangeDriverState(),
        ChangeDriverReducer(CommissionRequests(fragment.requireContext().applicationContext, "DriverAuto")),
        listOf(ChangeDriverEvent.Load),
    )
}
