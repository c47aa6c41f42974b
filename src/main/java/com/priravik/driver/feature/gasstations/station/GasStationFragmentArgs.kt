/*
 * Reads the station screen's argument back from the navigation Bundle, where
 * StationDetailsDirections puts it under "station".
 */
package com.priravik.driver.feature.gasstations.station

import android.os.Bundle
import com.priravik.driver.domain.model.gasstations.GasStation

/** The station screen's argument (res/xml/nav_gas_stations.xml): the station. */
class GasStationFragmentArgs(val station: GasStation) {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): GasStationFragmentArgs {
            // The class loader must be set before getParcelable so the GasStation Parcelable can
            // be rebuilt.
            bundle.classLoader = GasStationFragmentArgs::class.java.classLoader
            // There is no default, so a missing station throws IllegalArgumentException.
            val station = requireNotNull(bundle.getParcelable<GasStation>("station")) { "Argument \"station\" is missing and does not have an android:defaultValue" }
            return GasStationFragmentArgs(station)
        }
    }
}
