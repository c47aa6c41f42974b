package com.priravik.driver.feature.address

import android.content.Context
import com.priravik.R
import com.priravik.driver.common.CheckArgs
import com.priravik.driver.core.network.api.requests.base.ApiRequest
import com.priravik.driver.responses.WaypointResponse

/**
 * One point of an order's route for the address search's host: the point numbered view.number of
 * the route of order view.orderId (GetOrderHardway) is loaded to start the search from, and a
 * picked address replaces it (ReplaceHardwayEx, the route's points' Hardway joined by ";").
 */
class AddressPresenter(private val view: AddressSearchView, private val context: Context) {
    private var route: List<WaypointResponse>? = null

    fun loadWaypoint() {
        view.showProgress()
        object : ApiRequest<Array<WaypointResponse>>("GetOrderHardway") {
            override fun getParams(): MutableMap<String, String> = mutableMapOf("id" to view.orderId.toString())

            override fun onResult(result: Array<WaypointResponse>?, args: CheckArgs) {
                view.hideProgress()
                val waypoint = result?.getOrNull(view.number)
                if (!args.success || waypoint == null) {
                    view.showError(args.message ?: context.getString(R.string.ErrorExcl))
                    return
                }
                route = result?.toList()
                view.onAddressSelected(waypoint)
            }
        }.execute(context)
    }

    fun updateWaypoint(waypoint: WaypointResponse) {
        val points = route?.toMutableList() ?: return
        points[view.number] = waypoint
        view.showProgress()
        object : ApiRequest<String>("ReplaceHardwayEx") {
            override fun getParams(): MutableMap<String, String> = mutableMapOf(
                "id" to view.orderId.toString(),
                "hardway" to points.joinToString(";") { it.hardway.orEmpty() }
            )

            override fun onResult(result: String?, args: CheckArgs) {
                view.hideProgress()
                if (!args.success) {
                    view.showError(args.message ?: context.getString(R.string.ErrorExcl))
                    return
                }
                view.onCloseRequested()
            }
        }.execute(context)
    }
}
