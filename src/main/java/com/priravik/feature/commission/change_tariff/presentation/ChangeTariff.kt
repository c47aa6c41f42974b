/*
 * Runs the tariff-change screen as a loop: the factory builds a store that starts with Load, the
 * reducer turns each event into a new state, effects and news, and each effect maps a load or save
 * result into Loaded, Failed or Saved. Loading and Failure carry the last list, so later events
 * can still read it.
 */
package com.priravik.feature.commission.change_tariff.presentation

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
import model.TariffParams

/** The commission tariffs, as loaded and as the driver picks among them. */
data class ChangeTariffState(val params: Loadable<TariffParams> = Loadable.Idle)

sealed class ChangeTariffEvent {
    /** What the driver does on the screen. */
    sealed class UserAction : ChangeTariffEvent() {
        /** Save the picked tariff and close. */
        object ActionButtonClicked : UserAction()

        data class ItemSelected(val item: CommissionParamItem.Tariff) : UserAction()
    }

    object Load : ChangeTariffEvent()
    data class Loaded(val params: TariffParams) : ChangeTariffEvent()
    data class Failed(val error: Exception) : ChangeTariffEvent()
    object Saved : ChangeTariffEvent()
}

sealed class ChangeTariffNews {
    object Close : ChangeTariffNews()
}

/**
 * The tariffs load when the store starts; a pick only marks the row; the button saves the picked tariff when it is
 * not the driver's tariff already, and the screen closes once it is saved (at once when nothing changed).
 */
internal class ChangeTariffReducer(private val requests: CommissionRequests) : Reducer<ChangeTariffState, ChangeTariffEvent, ChangeTariffNews> {

    override fun reduce(state: ChangeTariffState, msg: ChangeTariffEvent): Next<ChangeTariffState, ChangeTariffEvent, ChangeTariffNews> {
        // The list the state carries in any phase, or null when it carries none.
        val params = state.params.data
        return when (msg) {
            ChangeTariffEvent.Load -> Next(
                ChangeTariffState(Loadable.Loading(params)),
                effects = listOf(Effect {
                    // Each emitted result becomes one event; a failure that is not an Exception is
                    // wrapped in one so Failed can hold it.
                    requests.load().map { result ->
                        result.fold({ ChangeTariffEvent.Loaded(it.toTariffParams()) }, { ChangeTariffEvent.Failed(it as? Exception ?: Exception(it)) })
                    }
                }),
            )
            is ChangeTariffEvent.Loaded -> Next(ChangeTariffState(Loadable.Success(msg.params)))
            is ChangeTariffEvent.Failed -> Next(ChangeTariffState(Loadable.Failure(msg.error, params)))
            is ChangeTariffEvent.UserAction.ItemSelected -> {
                // Picks are ignored without a list or while a load or save runs, so the row being
                // saved stays marked for Saved.
                if (params == null || state.params is Loadable.Loading) return Next(state)
                // Marks only rows whose id equals the pick's: ids 1, 2, 3 with a pick of 3 give
                // false, false, true.
                val items = params.items.map { it.copy(isSelected = it.id == msg.item.id) }
                Next(state.copy(params = Loadable.Success(params.copy(items = items))))
            }
            ChangeTariffEvent.UserAction.ActionButtonClicked -> {
                // Ignored while loading or saving, so one save runs at a time.
                if (state.params is Loadable.Loading) return Next(state)
                val picked = params?.items?.firstOrNull { it.isSelected }
                // When nothing is marked, or the mark is still the current tariff, the screen
                // closes at once: with current id 2, a pick of 2 closes and a pick of 3 saves.
                if (picked == null || picked.id == params.currentId) {
                    Next(state, news = listOf(ChangeTariffNews.Close))
                } else {
                    Next(
                        ChangeTariffState(Loadable.Loading(params)),
                        effects = listOf(Effect {
                            requests.save(picked.id).map { result ->
                                result.fold({ ChangeTariffEvent.Saved }, { ChangeTariffEvent.Failed(it as? Exception ?: Exception(it)) })
                            }
                        }),
                    )
                }
            }
            // The marked row's id becomes the current id, so the state matches what was saved, and
            // Close follows.
            ChangeTariffEvent.Saved -> Next(ChangeTariffState(Loadable.Success(params!!.copy(currentId = params.items.firstOrNull { it.isSelected }?.id))),
                news = listOf(ChangeTariffNews.Close))
        }
    }

    /**
     * Null items give an empty list and a null name an empty string; each row whose ID equals
     * CurrentID starts marked.
     */
    private fun CommissionChoicesDto.toTariffParams(): TariffParams = TariffParams(
        Items.orEmpty().map { CommissionParamItem.Tariff(it.ID, it.Name.orEmpty(), it.ID == CurrentID) },
        CurrentID,
    )
}

object ChangeTariffStoreFactory {
    /**
     * The requests get the application context, and Load is the first event, so loading starts
     * with the store.
     */
    @JvmStatic
    fun create(fragment: Fragment): Store<ChangeTariffState, ChangeTariffEvent, ChangeTariffNews> = Store(
        ChangeTariffState(),
        ChangeTariffReducer(CommissionRequests(fragment.requireContext().applicationContext, "Tariff")),
        listOf(ChangeTariffEvent.Load),
    )
}
