/*
 * Builds the navigation display state by combining the device position, the navigation mode, the
 * route info and a local track flag into one StateFlow, and raises a Unit event when the mode
 * turns ENABLED or a track restore finishes. The combine step records in wasNavigating whether its
 * last result was active navigation. scheduleTrackRestore reads that value to decide whether to
 * turn tracking back on after a 3 second delay. setTrackEnabled and the restore job share
 * trackEnabledState, and each change to it feeds back into navigationInfo.
 */
package app.navigation

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.priravik.models.Position
import app.profile.ProfileComponents
import base.BaseViewModel
import iw.NavigatorModule
import app.navigator.NavigatorFeatureGate
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kw.NavigationMode
import kw.NavigationModeRepository
import kw.NavigationModule
import kw.ObserveNavigationMode
import kw.ObserveNavigationRouteInfo
import app.location.PositionFlowProvider
import app.location.getLocationModule
import pi0.d_2
import app.lifecycle.SingleEventLiveData
import zv.toPosition
import java.util.concurrent.TimeUnit

class NavigationViewModel(
    observeCurrentPosition: PositionFlowProvider,
    private val isNavigatorEnabled: NavigatorFeatureGate,
    private val observeNavigationMode: ObserveNavigationMode,
    observeNavigationRouteInfo: ObserveNavigationRouteInfo
) : BaseViewModel() {

    /**
     * Resolves every dependency from the Context's modules, and builds the mode observer over a
     * repository on top of profile storage.
     */
    constructor(context: Context) : this(
        observeCurrentPosition = context.getLocationModule().positionFlowProvider().value,
        isNavigatorEnabled = NavigatorModule.get(context).navigatorFeatureGate().value,
        observeNavigationMode = ObserveNavigationMode(
            NavigationModeRepository(ProfileComponents.get(context).profileStorage())
        ),
        observeNavigationRouteInfo = NavigationModule.get(context).observeNavigationRouteInfo().value
    )

    /**
     * Local tracking switch, false until setTrackEnabled or a finished restore sets it; each
     * change makes the combine below run again.
     */
    private val trackEnabledState: MutableStateFlow<Boolean> = MutableStateFlow(false)

    /**
     * Emits only once all four flows have produced a value, so until then collectors see
     * NavigationInfo() with all defaults; upstream collection stops 5000 ms after the last
     * subscriber leaves.
     */
    val navigationInfo: StateFlow<NavigationInfo> =
        combine(
            observeCurrentPosition.positionFlow,
            observeNavigationMode(),
            observeNavigationRouteInfo(),
            trackEnabledState
        ) { position, mode, routeInfo, trackEnabled ->
            if (!isNavigatorEnabled.isEnabled()) {
                // The gate is read on each combined emission rather than observed, so a toggle
                // shows only when one of the four flows next emits; with the gate off the new mode
                // is flagged false and the raw position is passed.
                wasNavigating = false
                NavigationInfo(
                    isTrackEnabled = trackEnabled,
                    isNewNavigationMode = false,
                    position = position
                )
            } else if (mode == NavigationMode.DISABLED) {
                // Gate on but mode DISABLED keeps the new-mode flag with the raw device position.
                wasNavigating = false
                NavigationInfo(
                    isTrackEnabled = trackEnabled,
                    isNewNavigationMode = true,
                    position = position
                )
            } else {
                // During active navigation, position and progress come from routeInfo instead of
                // the position flow, and position is null when c() returns null.
                wasNavigating = true
                NavigationInfo(
                    isTrackEnabled = trackEnabled,
                    isNewNavigationMode = true,
                    position = routeInfo.c()?.toPosition(),
                    routeProgress = routeInfo.e()
                )
            }
        }
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), NavigationInfo())

    private val navigationModeStore = SingleEventLiveData<Unit>()
    val navigationLiveData: LiveData<Unit> = navigationModeStore
    private var trackRestoreJob: Job? = null
    private var navigationModeJob: Job? = null
    /**
     * Written only inside the combine lambda, which runs while navigationInfo is collected;
     * scheduleTrackRestore reads the last value written.
     */
    private var wasNavigating = false

    data class NavigationInfo(
        val isTrackEnabled: Boolean = false,
        val isNewNavigationMode: Boolean = false,
        val position: Position? = null,
        val routeProgress: d_2? = null
    )


    fun observeNavigationModeChanges() {
        /**
         * Cancelling the previous job first leaves a single collector when this is called more
         * than once.
         */
        navigationModeJob?.cancel()
        navigationModeJob = observeNavigationMode()
            .onEach {
                // Only ENABLED values reach the store; any other mode value is dropped.
                if (it == NavigationMode.ENABLED) navigationModeStore.n(Unit)
            }
            .launchIn(viewModelScope)
    }

    // Turns tracking back on after a short pause if navigation was active
    fun scheduleTrackRestore() {
        // A pending restore is cancelled even when no new one starts, so calling this while
        // tracking is on drops an earlier wait.
        trackRestoreJob?.cancel()
        if (!trackEnabledState.value && wasNavigating) {
            trackRestoreJob = viewModelScope.launch {
                delay(TimeUnit.SECONDS.toMillis(3))

                // This makes navigationInfo emit again with isTrackEnabled true: for example,
                // tracking is off at 0 ms and on at 3000 ms.
                trackEnabledState.value = true
                navigationModeStore.n(Unit)
            }
        }
    }

    fun setTrackEnabled(enabled: Boolean) {
        trackEnabledState.value = enabled
    }

    override fun onCleared() {
        super.onCleared()
        // viewModelScope is also cancelled when the ViewModel is cleared, which stops the restore
        // job and the navigationInfo sharing.
        navigationModeJob?.cancel()
        navigationModeJob = null
    }
}
