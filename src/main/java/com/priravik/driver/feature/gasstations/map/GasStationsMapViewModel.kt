/*
 * Fetches the gas stations around a map centre, keeps the server's fuel filters together with the
 * driver's picks, and publishes the result through LiveData. setMapCenter sends the request, and a
 * successful answer replaces the stations and filters and then calls publish. publish builds the
 * filter list with a title row on top and decides the stations state. selectFilter and
 * resetFilters change only the picks and republish, without any request. loadedCenter and
 * selectionRadius are set only by a successful answer, so before the first one every centre sends
 * a request.
 */
package com.priravik.driver.feature.gasstations.map

import android.app.Application
import android.location.Location
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.priravik.R
import com.priravik.driver.common.CheckArgs
import com.priravik.driver.core.network.api.requests.base.ApiRequest
import com.priravik.driver.domain.model.gasstations.GasFilter
import com.priravik.driver.domain.model.gasstations.GasFilterKt.GAS_FILTERS_TITLE_CODE
import com.priravik.driver.domain.model.gasstations.GasStation
import com.priravik.driver.domain.model.gasstations.GasStationsInfo

/**
 * The gas stations around the map's centre (GetGasStations) and the fuel filters the driver picks among them.
 * A centre the driver moved the map to within the radius of the last answer needs no new request.
 */
class GasStationsMapViewModel(application: Application) : AndroidViewModel(application) {

    private val filtersData = MutableLiveData<List<GasFilter>>()
    private val stationsStateData = MutableLiveData<StationsState>()
    private val messagesData = MutableLiveData<String>()
    private val errorsData = MutableLiveData<Throwable>()

    val filters: LiveData<List<GasFilter>> get() = filtersData
    val stationsState: LiveData<StationsState> get() = stationsStateData
    val messages: LiveData<String> get() = messagesData
    val errors: LiveData<Throwable> get() = errorsData

    private var allFilters: List<GasFilter> = emptyList()
    private var stations: List<GasStation> = emptyList()
    /**
     * Null until the first successful answer; selectionRadius is compared in kilometres against
     * distanceKm.
     */
    private var loadedCenter: Pair<Double, Double>? = null
    private var selectionRadius = 0.0

    /** center: (latitude, longitude); movedByDriver: the driver dragged the map there. */
    fun setMapCenter(center: Pair<Double, Double>, movedByDriver: Boolean = false) {
        val last = loadedCenter
        // A request is skipped only for a drag that stays inside the last answer's radius. For
        // example, with a radius of 5.0 a drag of 3 km sends nothing, while a drag of 6 km, or any
        // centre not moved by the driver, always sends a request.
        if (movedByDriver && last != null && distanceKm(last, center) < selectionRadius) {
            return
        }
        object : ApiRequest<GasStationsInfo>("GetGasStations") {
            override fun getParams(): Map<String, String> =
                mapOf("lat" to center.first.toString(), "lon" to center.second.toString())

            override fun onResult(result: GasStationsInfo?, args: CheckArgs) {
                if (!args.success || result == null) {
                    errorsData.value = Exception(args.message ?: getApplication<Application>().getString(R.string.ErrorExcl))
                    return
                }
                loadedCenter = center
                selectionRadius = result.selectionRadius
                // The driver's choice of filters stays while the map moves
                val chosen = allFilters.filter { it.isSelected }.map { it.code }
                // On the first answer allFilters is still empty, so the server's own isSelected
                // flags are kept. Later answers take each flag from the codes chosen before, so a
                // newly listed filter starts unpicked and a picked filter the new area lacks
                // simply disappears.
                allFilters = result.filters.map { it.copy(isSelected = if (allFilters.isEmpty()) it.isSelected else it.code in chosen) }
                stations = result.stations
                // A non-blank server message is passed on even when the request succeeded.
                args.message?.takeIf { it.isNotBlank() }?.let { messagesData.value = it }
                publish()
            }
        }.execute(getApplication())
    }

    /** Switches the filter of that code on or off; the title entry is no filter. */
    fun selectFilter(code: String) {
        if (code == GAS_FILTERS_TITLE_CODE) {
            return
        }
        // An unknown code leaves every filter as it is, but the lists are still republished.
        allFilters = allFilters.map { if (it.code == code) it.copy(isSelected = !it.isSelected) else it }
        publish()
    }

    fun resetFilters() {
        allFilters = allFilters.map { it.copy(isSelected = false) }
        publish()
    }

    private fun publish() {
        val title = GasFilter(GAS_FILTERS_TITLE_CODE, null, false, getApplication<Application>().getString(R.string.gas_stations_filters_title))
        // The title row is added only when there are real filters; GasFilterViewHolder disables
        // that row.
        filtersData.value = if (allFilters.isEmpty()) emptyList() else listOf(title) + allFilters
        val selected = allFilters.filter { it.isSelected }.map { it.code }
        // With nothing picked, all stations are shown; otherwise each station is kept only if
        // hasSupportedFilter accepts the picked codes.
        val shown = if (selected.isEmpty()) stations else stations.filter { it.hasSupportedFilter(selected) }
        // EmptyTotal is checked first, so an area with no stations is never reported as empty
        // because of the filters.
        stationsStateData.value = when {
            stations.isEmpty() -> StationsState.EmptyTotal
            shown.isEmpty() -> StationsState.EmptyForFilters
            else -> StationsState.Loaded(shown)
        }
    }

    private fun distanceKm(from: Pair<Double, Double>, to: Pair<Double, Double>): Double {
        val result = FloatArray(1)
        Location.distanceBetween(from.first, from.second, to.first, to.second, result)
        // distanceBetween writes metres into result[0], so for example 2500 m becomes 2.5 km.
        return result[0] / 1000.0
    }
}
