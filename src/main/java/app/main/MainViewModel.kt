/*
 * Runs the driver's main screen: it shows loading, and when the driver-loaded source first reports
 * true it selects the start tab, signals readiness, clears loading and sets the driver flag. It
 * watches the current order, and when an order disappears it fires either an order-tab event or an
 * order event, chosen from the last order's status and the number of assigned orders. When the
 * notification center is enabled, system problems are checked after loading, giving at most one
 * self-employed event until an authorized session clears the shared companion flag. Tab switches
 * go to analytics, and screen actions and the courier check feed the same one-shot event streams.
 */
package app.main

import app.analytics.params.EventParams
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.priravik.driver.ui.activities.MainActivity
import app.repository.SystemParametersRepository
import app.systemproblems.DriverLoadedStateSource
import app.systemproblems.ObserveDriverLoadedStateUseCase
import app.systemproblems.ObserveSystemProblemsUseCase
import app.systemproblems.ProblemCodeChecker
import app.systemproblems.SystemParameterFlags
import app.systemproblems.UnreadProblemChecker
import app.systemproblems.systemProblemsModule
import app.profile.ProfileComponents
import com.priravik.driver.common.AppState
import base.BaseViewModel
import analytics.NavigatorAnalytics
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.dropWhile
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import assignedorders.CurrentAssignedOrders
import assignedorders.countAssignedOrders
import app.component.DomainModule as AppComponent
import app.component.domainModule
import app.component.events
import app.lifecycle.SingleEventLiveData
import app.module.BaseModule
import app.user.UserComponents
import app.orders.Order as OrderInfo
import app.session2.SessionMemoryCache
import app.session2.LoginModuleKt

/**
 * Delegates BaseModule and AppComponent to the passed instances, so their members can be called
 * here directly.
 */
class MainViewModel(
    private val mainFeatureFlag: MemoryUriRepository,
    private val navigatorAnalytics: NavigatorAnalytics,
    private val observeSystemProblems: ObserveSystemProblemsUseCase,
    private val hasHighProblem: UnreadProblemChecker,
    private val hasProblemByCode: ProblemCodeChecker,
    legacyDomainModule: AppComponent,
    legacyBaseModule: BaseModule,
    observeSession: SessionMemoryCache,
    systemProblemFeatureFlag: SystemParameterFlags,
    private val observeDriverLoadedState: ObserveDriverLoadedStateUseCase,
    private val getCurrentAssignedOrders: CurrentAssignedOrders
) : BaseViewModel(),
    BaseModule by legacyBaseModule,
    AppComponent by legacyDomainModule {

    /**
     * Starts false, is set true at init and goes back to false only in observeDriverLoaded.
     */
    private val loadingLiveData = MutableLiveData(false)
    val loadingEvents: LiveData<Boolean> get() = loadingLiveData

    /**
     * Goes true once the driver has loaded and is never reset here.
     */
    private val driverFlagSet = MutableLiveData(false)
    val driverFlagLiveData: LiveData<Boolean> get() = driverFlagSet

    /**
     * Has no initial value; the only value it gets is the start tab id.
     */
    private val tabSelectLiveData = MutableLiveData<Int>()
    val tabSelectEvents: LiveData<Int> get() = tabSelectLiveData

    /**
     * Fed by order removal, refresh actions and checkCourierStatus when the courier is disabled.
     */
    private val orderTabEvents = SingleEventLiveData<Any>()
    val orderTabLiveData: LiveData<Any> get() = orderTabEvents

    private val orderEvents = SingleEventLiveData<Any>()
    val orderLiveData: LiveData<Any> get() = orderEvents

    /**
     * Fed by dismiss actions and by checkCourierStatus when the courier is enabled.
     */
    private val courierEvents = SingleEventLiveData<Any>()
    val courierLiveData: LiveData<Any> get() = courierEvents

    /**
     * Carries null for a high problem, or the problem code string for the self-employed case.
     */
    private val selfEmployedEvents = SingleEventLiveData<Any>()
    val selfEmployedLiveData: LiveData<Any> get() = selfEmployedEvents

    /**
     * Keeps the driver-loaded subscription so that its own handler can cancel it.
     */
    private var observeJob: Job? = null

    /**
     * Posted once, when the driver has loaded, which starts readyLiveData.
     */
    private val readyEvents = MutableLiveData<Unit>()

    // Emits whether there is a current order each time the driver becomes ready
    val readyLiveData: LiveData<Boolean> = readyEvents.switchMap {
        // Each post to readyEvents swaps in a new order subscription, mapped to true or false by
        // whether an order exists.
        currentOrderRepository().currentOrder().map { it != null }.asLiveData()
    }

    /**
     * Stays GROUPS until loading finishes. It comes from getCurrentTab(false), which is not where
     * the start tab posted to tabSelectLiveData comes from.
     */
    var currentTab = MainActivity.Tab.GROUPS
        private set
    /**
     * Holds the id and status of the last non-null order, and is null once that order has gone and
     * been handled.
     */
    private var currentOrderState: PreviousOrder? = null

    fun onTabChanged(tab: Int, previous: Int) {
        launch { trackTabOpen(tab, previous) }
    }

    /**
     * The event is picked by the tab being left, not the one opened. Only when leaving INFO with
     * no order does the new tab go into the params. For example, INFO to MENU with no order gives
     * wOrderTabRequesFail with p=menu, and an unknown new tab id leaves the params EMPTY.
     */
    private suspend fun trackTabOpen(tab: Int, previous: Int) {
        if (tab == previous) return

        // Takes a single snapshot of the current order, suspending until the repository emits.
        val order = currentOrderRepository().currentOrder().first()
        val orderId = order?.id?.toString()

        when (previous) {
            MainActivity.Tab.NAVIGATOR.id -> navigatorAnalytics.show(orderId)
            MainActivity.Tab.GROUPS.id -> analyticsTracker.track("bListOrderTabOpen", "id_order", orderId)
            MainActivity.Tab.OTHER.id -> analyticsTracker.track("bChatTabOpen", "id_order", orderId)
            MainActivity.Tab.MENU.id -> analyticsTracker.track("bMenuTabOpen", "id_order", orderId)
            MainActivity.Tab.INFO.id -> if (order == null) {
                var params = EventParams.EMPTY
                when (tab) {
                    MainActivity.Tab.NAVIGATOR.id -> params = params.add("p", "navigator")
                    MainActivity.Tab.GROUPS.id -> params = params.add("p", "orders")
                    MainActivity.Tab.OTHER.id -> params = params.add("p", "chats")
                    MainActivity.Tab.MENU.id -> params = params.add("p", "menu")
                }
                analyticsTracker.track("wOrderTabRequesFail", params)
            } else {
                analyticsTracker.track("bOrderTabReques", "id_order", orderId)
            }
        }
    }

    init {
        launch {
            loadingLiveData.value = true
        }

        // A non-null order only updates the stored state. A null order acts only when an order was
        // stored, so repeated nulls do nothing.
        currentOrderRepository().currentOrder().onEach { order ->
            if (order != null) {
                currentOrderState = currentOrderState?.copy(order.orderId, order.status)
                    ?: PreviousOrder(order.orderId, order.status)
            } else if (currentOrderState != null) {
                val oldOrder = currentOrderState
                val wasCourierOrderInProgress = oldOrder?.isCarDistanceParcels() == true
                val isPickupStatus = oldOrder?.status == OrderInfo.Status.COURIER_ORIGIN ||
                    oldOrder?.status == OrderInfo.Status.PICKUP_PACKAGE
                val assignedOrders = getCurrentAssignedOrders.current()
                val assignedOrdersCount =
                    if (assignedOrders != null) countAssignedOrders(assignedOrders) else 0
                // && binds before ||. A previous order with isCarDistanceParcels and status
                // PICKUP_PACKAGE goes to the order tab. So do two or more assigned orders,
                // whatever the status. Anything else, including null assigned orders (counted as
                // 0), sends an order event.
                if (wasCourierOrderInProgress && isPickupStatus || assignedOrdersCount >= 2) {
                    orderTabEvents.value = Unit
                } else {
                    orderEvents.value = Unit
                }
                // Cleared so that the next null does not fire again until a new order has been
                // seen.
                currentOrderState = null
            }
        }.launchIn(viewModelScope)

        // Refresh goes to the order tab, dismiss goes to the courier event, and any other action
        // is ignored.
        screenEventSource().events().asFlow().onEach { action ->
            when {
                action.isRefresh() -> orderTabEvents.postValue(Unit)
                action.isDismiss() -> courierEvents.postValue(Unit)
            }
        }.launchIn(viewModelScope)

        launch {
            // The flag is read once, when the model is created, so turning it on later has no
            // effect on this instance.
            if (systemProblemFeatureFlag.isNotificationCenterEnabled()) {
                // dropWhile skips only the leading false values. After the first true, every value
                // passes. transformLatest then restarts the problems collection on each new value,
                // and the isLoaded guard mutes it while false.
                observeDriverLoadedState.observe()
                    .dropWhile { isLoaded -> !isLoaded }
                    .transformLatest { isLoaded ->
                        emitAll(observeSystemProblems.observeState().onEach { problems ->
                            if (!isLoaded) return@onEach
                            // A high problem is checked first. It posts null and sets the shared
                            // flag, which blocks any further self-employed event, including the
                            // code-based one.
                            if (!driverFlagSetStatic && hasHighProblem.check(problems)) {
                                selfEmployedEvents.postValue(null)
                                driverFlagSetStatic = true
                                return@onEach
                            }
                            val code = "driver_self_emp"
                            // Needs the pending flag, no event shown yet, and a problem with this
                            // code. The code string itself is posted.
                            if (systemProblemFeatureFlag.isSelfEmpProblemPending() &&
                                !driverFlagSetStatic &&
                                hasProblemByCode.check(code, problems)
                            ) {
                                selfEmployedEvents.postValue(code)
                                driverFlagSetStatic = true
                            }
                        })
                    }
                    .launchIn(viewModelScope)
            }
        }

        // Each authorized session emission clears the shared flag, so the self-employed event can
        // show again.
        observeSession.observeSession().onEach { session ->
            if (session.isAuthorized()) {
                driverFlagSetStatic = false
            }
        }.launchIn(viewModelScope)

        observeDriverLoaded()
    }

    // Runs once: cancels its own job after the driver state has been loaded
    private fun observeDriverLoaded() {
        // False values are ignored. On the first true the handler applies the tabs and loading
        // state, then cancels its own job, so nothing after that is handled.
        observeJob = observeDriverLoadedState.observe().onEach { isLoaded ->
            if (!isLoaded) return@onEach
            val startTab = mainFeatureFlag.getStartTab()
            currentTab = mainFeatureFlag.getCurrentTab(false)
            tabSelectLiveData.postValue(startTab.id)
            readyEvents.postValue(Unit)
            loadingLiveData.postValue(false)
            driverFlagSet.postValue(true)
            observeJob?.cancel()
            observeJob = null
        }.launchIn(viewModelScope)
    }

    /**
     * Acts only when no order is saved and the courier is enabled. The live courier status then
     * chooses between the courier event and the order tab.
     */
    fun checkCourierStatus() {
        if (!AppState.orderSaved && AppState.courierEnabled) {
            viewModelScope.launch {
                if (courierStatus().isEnabled()) {
                    courierEvents.postValue(Unit)
                } else {
                    orderTabEvents.postValue(Unit)
                }
            }
        }
    }

    /**
     * Builds every dependency from the context. The user components serve both as the base module
     * and as the source of the analytics tracker.
     */
    constructor(context: Context) : this(
        MemoryUriRepository(),
        NavigatorAnalytics(UserComponents.get(context).analyticsTracker),
        systemProblemsModule(context).observeSystemProblems.value,
        systemProblemsModule(context).hasHighProblem.value,
        ProblemCodeChecker(),
        domainModule(context),
        UserComponents.get(context),
        LoginModuleKt.createLoginModule(context).createSessionInteractor(),
        SystemParameterFlags(SystemParametersRepository(ProfileComponents.getCoreModule(context).cacheStore)),
        ObserveDriverLoadedStateUseCase(DriverLoadedStateSource()),
        CurrentAssignedOrders()
    )

    /**
     * driverFlagSetStatic is shared by all instances, so once one model shows the self-employed
     * event, every other model is blocked until a session is authorized.
     */
    companion object {
        // Shared by all instances; reset when the session reports so
        private var driverFlagSetStatic = false
    }
}
