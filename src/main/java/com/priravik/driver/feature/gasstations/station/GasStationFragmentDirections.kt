/*
 * Builds the navigation action from a station to its refuel. It packs refuelUid and cancelable
 * under the keys that GasRefuelFragmentArgs.fromBundle reads, and that reader treats a missing
 * cancelable as true.
 */
package com.priravik.driver.feature.gasstations.station

import android.os.Bundle
import androidx.navigation.NavDirections
import com.priravik.R

/** From a station to the refuel started there (res/xml/nav_gas_stations.xml). */
object GasStationFragmentDirections {
    private data class ActionGasStationToRefuel(val refuelUid: String, val cancelable: Boolean) : NavDirections {
        override fun getActionId(): Int = R.id.action_gas_station_to_refuel

        override fun getArguments(): Bundle = Bundle().apply {
            putString("refuelUid", refuelUid)
            putBoolean("cancelable", cancelable)
        }
    }

    fun actionGasStationToRefuel(refuelUid: String, cancelable: Boolean): NavDirections = ActionGasStationToRefuel(refuelUid, cancelable)
}
