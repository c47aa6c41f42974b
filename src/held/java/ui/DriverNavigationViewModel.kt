/*
 * Merges five flows (driver state, current order state, navigation mode, route info and the
 * current-order repository) into one nullable panel state for the UI. Any upstream emission
 * recomputes the whole state. The second constructor pulls those sources from component holders
 * reached through a Context. The panel shows route text when navigation is enabled and a route
 * exists. Otherwise it shows action buttons chosen from the driver's status and whether the order
 * was accepted.
 */
package ui

import android.content.Context
import androidx.lifecycle.viewModelScope
import ew.NavigationPanel
import app.profile.ProfileComponents
import base.BaseViewModel
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kw.NavigationComponents
import kw.NavigationMode
import kw.NavigationModeRepository
import kw.ObserveNavigationMode
import kw.ObserveNavigationRouteInfo
import ox.ObserveCurrentOrderState
import ox.OrderComponents
import ox.OrderState
import app.component.getAppComponent
import app.menu2.CurrentOrderRepository
import xx.DriverComponents
import xx.DriverStatus
import xx.ObserveDriverState
import xx.isActive
import xx.isBreak
import xx.isOffline
import xx.isPaused

class DriverNavigationViewModel(
    observeDriverState: ObserveDriverState,
    observeCurrentOrderState: ObserveCurrentOrderState,
    observeNavigationMode: ObserveNavigationMode,
    observeNavigationRouteInfo: ObserveNavigationRouteInfo,
    currentOrderRepository: CurrentOrderRepository,
) : BaseViewModel() {
    constructor(context: Context) : this(
        observeDriverState = DriverComponents.get(context).observeDriverState.value,
        observeCurrentOrderState = OrderComponents.get(context).observeCurrentOrderState.value,
        observeNavigationMode = ObserveNavigationMode(NavigationModeRepository(ProfileComponents.get(context).navigation)),
        observeNavigationRouteInfo = NavigationComponents.get(context).observeNavigationRouteInfo.value,
        currentOrderRepository = context.getAppComponent().currentOrderRepository
    )

    /**
     * Emits null until both a driver status and an order state are present. A null isOrderAccepted
     * is not equal to false, so an active driver then gets tertiary buttons. Upstream collection
     * stops 5 s after the last subscriber leaves, and the initial value is null.
     */
    val state: StateFlow<NavigationPanel.State?> = combine(
        observeDriverState.execute(),
        observeCurrentOrderState.execute(),
        observeNavigationMode.execute(),
        observeNavigationRouteInfo.execute(),
        currentOrderRepository.execute(),
        transform = { driverState, order, navigationMode, navigationRouteInfo, currentOrder ->
            val status = driverState?.status ?: return@combine null
            order ?: return@combine null
            val isOrderAccepted = currentOrder?.isOrderAccepted
            val route = navigationRouteInfo.d()
            NavigationPanel.State(
                mode = if (navigationMode == NavigationMode.ENABLED && route != null) {
                    // For example, ENABLED with a non-null route yields Route text, while ENABLED
                    // with no route falls back to Actions.
                    NavigationPanel.Mode.Route(text = route.h())
                } else {
                    // A null list from selectItems becomes empty, so Actions always gets a list.
                    NavigationPanel.Mode.Actions(buttons = selectItems(status, order, isOrderAccepted).orEmpty())
                },
                buttons = RouteItemsSelector.select(status, order, isOrderAccepted),
                state = navigationRouteInfo.e(),
                routePoints = route?.i()?.map { it.j()?.l() }.orEmpty(),
            )
        }
    ).stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), null)

    private fun selectItems(
        driverStatus: DriverStatus,
        orderState: OrderState?,
        isOrderAccepted: Boolean?,
    ): List<SecondaryCompositeAction>? {
        orderState ?: return null
        // Branches are checked in order and the first match wins, so an active driver who has not
        // accepted the order gets primary buttons before the general active case is reached.
        return when {
            driverStatus.isActive && isOrderAccepted == false -> orderState.buttons.primary
            driverStatus.isActive -> orderState.buttons.tertiary
            driverStatus.isPaused -> orderState.buttons.primary
            driverStatus.isBreak -> orderState.buttons.secondary
            driverStatus.isOffline -> orderState.buttons.secondary
            else -> null
        }
    }
}
