/*
 * Exposes a single boolean that is true only while navigation mode is DISABLED and a current order
 * exists. It is recomputed on each emission of either source flow, starts as false, and stops
 * collecting 5 s after the last subscriber leaves.
 */
package ui

import android.content.Context
import androidx.lifecycle.viewModelScope
import app.profile.ProfileComponents
import base.BaseViewModel
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kw.NavigationMode
import kw.NavigationModeRepository
import kw.ObserveNavigationMode
import ox.ObserveCurrentOrderState
import ox.OrderComponents

class NavigationModeViewModel(
    observeCurrentOrderState: ObserveCurrentOrderState,
    observeNavigationMode: ObserveNavigationMode,
) : BaseViewModel() {
    constructor(context: Context) : this(
        observeCurrentOrderState = OrderComponents.get(context).observeCurrentOrderState.value,
        observeNavigationMode = ObserveNavigationMode(NavigationModeRepository(ProfileComponents.get(context).navigation)),
    )

    /**
     * For example, DISABLED with no order gives false, and ENABLED with an order also gives false.
     * Only DISABLED with a non-null order gives true.
     */
    val state: StateFlow<Boolean> = combine(
        observeCurrentOrderState.execute(),
        observeNavigationMode.execute(),
        transform = { order, navigationMode ->
            navigationMode == NavigationMode.DISABLED && order != null
        }
    ).stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5000),
        initialValue = false
    )
}
