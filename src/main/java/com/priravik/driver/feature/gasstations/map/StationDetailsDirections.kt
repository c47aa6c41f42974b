/*
 * Builds the navigation action that opens one station from the map. The station is packed as a
 * Parcelable under the key "station", which GasStationFragmentArgs.fromBundle reads back.
 */
package com.priravik.driver.feature.gasstations.map

import android.os.Bundle
import androidx.navigation.NavDirections
import com.priravik.R
import com.priravik.driver.domain.model.gasstations.GasStation

/** From the stations map to one station (res/xml/nav_gas_stations.xml). */
object StationDetailsDirections {
    private data class OpenStation(val station: GasStation) : NavDirections {
        override fun getActionId(): Int = R.id.open_station

        override fun getArguments(): Bundle = Bundle().apply { putParcelable("station", station) }
    }

    fun openStation(station: GasStation): NavDirections = OpenStation(station)
}
