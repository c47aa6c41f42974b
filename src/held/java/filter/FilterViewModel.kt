/*
 * Drives a filter screen for one FilterOption: it seeds the query from the option, mirrors the
 * interactor's items and flag flows into LiveData, runs the filter once with a loading indicator,
 * and reports analytics events. The init block starts the flow collectors before the filter is
 * applied, so updates produced by that run reach the screen. Mutable holders stay private, and
 * views read them through the LiveData getters. Selection and refresh each run in a coroutine
 * through launch, and refresh publishes its result on a single-event holder.
 */
package filter

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.lifecycle.SingleEventLiveData
import base.BaseViewModel
import com.priravik.driver.domain.model.FilterOption
import domain.FilterInteractor
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class FilterViewModel(
    private val filterOption: FilterOption,
    private val interactor: FilterInteractor,
    private val analytics: AnalyticsTracker
): BaseViewModel() {
    private val loadingData = MutableLiveData(false)
    private val queryData = MutableLiveData("")
    private val flagData = MutableLiveData(false)
    private val itemsData = MutableLiveData<List<Any>>(emptyList())
    private val resultData = SingleEventLiveData<Any>()
    private val selectionData = SingleEventLiveData<Any>()

    /**
     * Each getter returns the same private instance typed as read-only LiveData, so observers
     * cannot set values.
     */
    val loading: LiveData<Boolean>
        get() = loadingData
    val query: LiveData<String>
        get() = queryData
    val flag: LiveData<Boolean>
        get() = flagData
    val items: LiveData<List<Any>>
        get() = itemsData
    val result: LiveData<Any>
        get() = resultData

    init {
        // This is set synchronously during construction, so the first observer already sees the
        // option's query.
        queryData.value = filterOption.getQuery()
        // Collectors start before applyFilter, so emissions triggered by the filter run are not
        // missed.
        observeFlag()
        observeItems()
        applyFilter()
        analytics.trackOpen(filterOption.getId())
    }

    fun onBackPressed() {
        analytics.trackBack()
    }

    fun selectItem(itemId: String) {
        launch {
            interactor.selectItem(itemId)
            // Runs only after selectItem returns, so a selection that throws is never tracked.
            analytics.trackItemSelected(filterOption.getId(), itemId)
        }
    }

    fun refresh() {
        launch {
            // Tracked before fetching, so the refresh is recorded even when getResult fails.
            analytics.trackRefresh(filterOption.getId())
            resultData.value = interactor.getResult()
        }
    }

    private fun applyFilter() {
        launch {
            loadingData.value = true
            // The filtered items are not returned here; they arrive through getItemsFlow and
            // observeItems.
            interactor.applyFilter(filterOption)
            loadingData.value = false
        }
    }

    private fun observeItems() {
        // viewModelScope runs onEach on the main dispatcher, so setting value directly is allowed;
        // collection stops when the ViewModel is cleared, and each emission replaces the whole
        // list.
        interactor.getItemsFlow().onEach { items ->
            itemsData.value = items
        }.launchIn(viewModelScope)
    }

    private fun observeFlag() {
        interactor.getFlagFlow().onEach { flag ->
            flagData.value = flag
        }.launchIn(viewModelScope)
    }
}
