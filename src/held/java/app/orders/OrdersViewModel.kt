/*
 * Exposes an order list to a screen. A flow loads the orders each time it is collected and sets
 * the loading state around the call, then posts a loaded event. On failure it posts the error and
 * re-emits the last list instead. That flow is throttled by ticks of unfinished counters and
 * paired with the search query through filter. The other members pass intents, onboarding
 * navigation and the compact flag to the view.
 */
package app.orders

import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import app.counter.Counter
import app.counterobserver.CounterObserver
import app.flow.throttleBy
import app.intercity.OnboardingRepository
import app.lifecycle.SingleEventLiveData
import app.lifecycle.combine
import app.orders2.ListEntry
import app.orders2.OrderItem
import app.preferences2.FlagLoader
import base.BaseViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

class OrdersViewModel(
    private val canShowOrdersCompact: FlagLoader,
    private val getOrderList: GetOrderList,
    private val onboardingRepository: OnboardingRepository,
    getCounterObserver: CounterObserver,
): BaseViewModel() {
    val ordersState: LiveData<Boolean> = liveData {
        val result = canShowOrdersCompact.loadFlag()
        emit(result)
    }

    private val navigateEvent = SingleEventLiveData<String>()
    val navigateLive: LiveData<String> = navigateEvent

    private val errorEvent = SingleEventLiveData<Throwable>()
    val errorLive: LiveData<Throwable> = errorEvent

    private val loadingFlow = MutableStateFlow(true)
    val loadingLive = loadingFlow.asLiveData()

    private val searchQuery = MutableLiveData<String>()

    // Remaining milliseconds of the counters that are still running
    private val ticksFlow: Flow<Long> = getCounterObserver
        .observe(Counter.Mode.Default)
        .CounterFlow()
        .TimerFlow()
    /**
     * Declared after ticksFlow and searchQuery because its initializer reads both. Placed above
     * them, it would see uninitialized fields.
     */
    val filteredOrders = createFilteredOrders()
        .combine(searchQuery) { orders, query -> filter(orders, query) }

    private val loadedEvent = SingleEventLiveData<Unit>()
    val loadedOrders: LiveData<Unit> = loadedEvent

    private val intentEvent = SingleEventLiveData<Intent?>()
    val intentLive: LiveData<Intent?> = intentEvent

    fun emitEmptyIntent() {
        handleIntent(null)
    }

    fun handleIntent(intent: Intent?) {
        intentEvent.postValue(intent)
    }

    private fun filter(items: List<ListEntry>?, query: String?): List<ListEntry> {
        // A null or empty list yields an empty list, even when a query is set.
        if (items.isNullOrEmpty()) return emptyList()

        if (query.isNullOrBlank()) return items

        // With a non-blank query, only OrderItem entries whose searchKey matches are kept, and
        // other entry types are dropped.
        return items.filterIsInstance<OrderItem>().filter { it.searchKey.matches(query) }
    }

    private fun createFilteredOrders() = flow {
        loadingFlow.value = true

        // This is read when the flow runs. Before any query is posted the value is null, so this
        // is false.
        val hasSearchQuery = !searchQuery.value.isNullOrBlank()
        val result = getOrderList.loadOrders(SHARED_CITY_SSOT, hasSearchQuery)

        loadingFlow.value = false

        emit(result)

        loadedEvent.postValue(Unit)
    }.catch {
        errorEvent.postValue(it)

        loadingFlow.value = false
        // Falls back to the list filteredOrders already holds, or an empty list if none has been
        // produced yet.
        emit(filteredOrders.value.orEmpty())

        loadedEvent.postValue(Unit)
    }.throttleBy(ticksFlow).asLiveData()

    fun submitQuery(query: String): Boolean {
        searchQuery.postValue(query)
        return true
    }

    fun openSharedFirst() {
        launch {
            // Nothing is posted when findShownType returns null for this type.
            onboardingRepository.findShownType("SHARED_FIRST") ?: return@launch

            if (!onboardingRepository.isTypeShown("SHARED_FIRST")) {
                navigateEvent.postValue("SHARED_FIRST")
            }
        }
    }
}

const val SHARED_CITY_SSOT = "shared-intercity"
