/*
 * Turns system problem state, login session, navigation mode and notification-panel expansion into
 * one problem to show (or none), a visibility flag and analytics events. Two combined flows feed
 * an init-time collector, which publishes the chosen problem to LiveData and tracks it each time
 * it changes. Dismissal, expansion changes and shown-tracking come in through the public methods.
 * Those methods and the collector share lastProblem and the process-wide isDismissed flag.
 */
package app.zalsadex

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import app.lifecycle.SingleEventLiveData
import app.navigation.NavigationMode
import app.navigation.NavigationModeSource
import app.navigation.ObserveNavigationMode
import app.problemstore.ProblemStore
import app.profile.ProfileComponents
import app.session2.SessionMemoryCache
import app.session2.createLoginModule
import app.systemproblems.ObserveSystemProblemsUseCase
import app.systemproblems.ProblemStatusResolver
import app.systemproblems.SystemParameterFlags
import app.systemproblems.SystemProblemsFactory
import app.systemproblems.VpnCheckLevel
import app.user.UserComponents
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class ProblemsViewModel(
    systemProblemFeatureFlag: SystemParameterFlags,
    observeSystemProblems: ObserveSystemProblemsUseCase,
    observeUnshownSystemProblems: VpnCheckLevel,
    observeSession: SessionMemoryCache,
    private val analytics: ProblemAnalytics,
    private val warningCriticality: ProblemStatusResolver,
    observeNavigationMode: ObserveNavigationMode,
) : BaseViewModel() {

    /**
     * Builds every dependency from the app component holders, so only a Context is needed.
     */
    constructor(context: Context) : this(
        SystemProblemsFactory.get(context).systemParameterFlags.value,
        SystemProblemsFactory.get(context).observeSystemProblems.value,
        SystemProblemsFactory.get(context).observeUnshownSystemProblems.value,
        createLoginModule(context).sessionMemoryCache.value,
        ProblemAnalytics(UserComponents.get(context).analyticsTracker),
        SystemProblemsFactory.get(context).problemStatusResolver.value,
        ObserveNavigationMode(NavigationModeSource(ProfileComponents.get(context).navigationPreferences)),
    )

    /**
     * The problem most recently published and tracked. It is used to skip duplicate analytics, and
     * null means the next non-null problem counts as new.
     */
    private var lastProblem: ProblemStore.Problem? = null

    private val loadingStateMutableLiveData = MutableLiveData<Boolean>(false)
    /**
     * Set true only when a problem is visible, present and not dismissed.
     */
    val getLoadingState: LiveData<Boolean> = loadingStateMutableLiveData

    private val unshownProblemsStateMutableLiveData = MutableLiveData<ProblemStore.Problem?>()
    val getUnshownProblemsState: LiveData<ProblemStore.Problem?> = unshownProblemsStateMutableLiveData

    private val singleEventMutableLiveData = SingleEventLiveData<Unit>()
    val singleEventsLiveDataObservable: LiveData<Unit> = singleEventMutableLiveData

    private val notificationCenterExpanded = MutableStateFlow(false)

    /**
     * Reduces the raw problem list and the unshown state to at most one problem each time either
     * source emits.
     */
    private val warningsStateFlowObservable: Flow<ProblemStore.Problem?> =
        combine(
            observeSystemProblems(),
            observeUnshownSystemProblems(),
        ) { systemProblems, shownState ->
            warningCriticality.resolveStatus(
                wsProblems = systemProblems,
                unshownState = shownState,
            )
        }

    init {
        combine(
            warningsStateFlowObservable,
            observeSession(),
            observeNavigationMode(),
            notificationCenterExpanded
        ) { problem, session, navigationMode, expanded ->
            val isNavigationEnabled = navigationMode == NavigationMode.ENABLED

            // Authorized sessions never see problems. This also clears any earlier dismissal, so
            // problems show again after the session changes.
            if (session.isAuthorized()) {
                isDismissed = false
                loadingStateMutableLiveData.value = false
                return@combine null
            }

            // Problems stay hidden while the expanded navigation panel covers them
            val isVisible = systemProblemFeatureFlag.isNotificationCenterEnabled()
                    && (!isNavigationEnabled || !expanded)

            return@combine if (isVisible) {
                loadingStateMutableLiveData.value = !isDismissed && problem != null
                problem
            } else {
                // Losing visibility resets the dismissal, so the next visible problem is shown
                // again.
                isDismissed = false
                loadingStateMutableLiveData.value = false
                null
            }
        }
            .onEach {
                unshownProblemsStateMutableLiveData.value = it

                // Clearing on null means a problem that hides and then returns is tracked again.
                if (it == null) {
                    lastProblem = null
                } else if (lastProblem != it) {
                    analytics.trackProblem(problem = it)
                }

                lastProblem = it
            }
            .launchIn(viewModelScope)
    }

    /**
     * Only the visibility flag changes; the problem LiveData keeps its value. Later emissions keep
     * the flag false until isDismissed is reset in init.
     */
    fun dismissProblems() {
        launch {
            analytics.trackDismissed()
            isDismissed = true
            loadingStateMutableLiveData.value = false
            lastProblem = null
        }
    }

    fun trackProblemsShown() {
        launch {
            analytics.trackProblemsShown()
            singleEventMutableLiveData.value = Unit
        }
    }

    /**
     * The 100 ms delay gives the collector time to react. If the problem was hidden, onEach sets
     * lastProblem to null and nothing is tracked. If it still equals previousProblem, the toggle
     * left it in place and it is tracked again.
     */
    fun updateExpanded(expanded: Boolean) {
        launch {
            val previousProblem = lastProblem
            notificationCenterExpanded.value = expanded
            delay(100)
            lastProblem?.takeIf { it == previousProblem }?.let {
                analytics.trackProblem(it)
            }
        }
    }

    companion object {
        /**
         * Held in the companion, so it is shared by every instance and outlives any single
         * ViewModel.
         */
        private var isDismissed = false
    }
}
