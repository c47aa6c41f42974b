package com.priravik.driver.feature.address

import android.content.Context
import android.location.Location
import com.priravik.R
import com.priravik.driver.common.AppState
import com.priravik.driver.common.CheckArgs
import com.priravik.driver.core.network.api.requests.base.ApiRequest
import com.priravik.driver.responses.WaypointResponse

/**
 * The address search list: addresses matching the typed text in the chosen city (SearchAddress),
 * or the addresses near a point (GetNearestAddresses), or the one address at the map's center. The driver's own
 * city is the home city.
 */
class AddressSearchPresenter(private val view: AddressSearchView, private val context: Context) {

    fun start() {
        view.setHomeCityId2(AppState.cityId.toString())
    }

    fun searchByQuery(query: String) {
        val location = view.getDefaultLocation()
        load("SearchAddress", mapOf(
            "query" to query,
            "cityId" to view.getSelectedCityId(),
            "lat" to (location?.latitude ?: 0.0).toString(),
            "lon" to (location?.longitude ?: 0.0).toString()
        ))
    }

    fun searchNearby(location: Location) {
        load("GetNearestAddresses", mapOf("lat" to location.latitude.toString(), "lon" to location.longitude.toString()))
    }

    /** The address at the view's point (the map's center): the nearest one. */
    fun searchByPoint() {
        val location = view.getDefaultLocation() ?: return
        load("GetNearestAddresses", mapOf("lat" to location.latitude.toString(), "lon" to location.longitude.toString())) {
            it.firstOrNull()?.let { address -> view.showAroundPointAddress(address) }
        }
    }

    private fun load(method: String, params: Map<String, String>, show: (List<WaypointResponse>) -> Unit = { view.showAddresses(it) }) {
        object : ApiRequest<Array<WaypointResponse>>(method) {
            override fun getParams(): MutableMap<String, String> = params.toMutableMap()

            override fun onResult(result: Array<WaypointResponse>?, args: CheckArgs) {
                if (!args.success || result == null) {
                    view.onLoadError(Exception(args.message ?: context.getString(R.string.ErrorExcl)))
                    return
                }
                show(result.toList())
            }
        }.execute(context)
    }
}
