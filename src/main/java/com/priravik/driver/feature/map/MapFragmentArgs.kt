/*
 * Carries the marker's location into and out of a Bundle under the key "markerLocation". Builder
 * collects the location, and fromBundle reads it back, giving null when the bundle holds none.
 */
package com.priravik.driver.feature.map

import android.location.Location
import android.os.Bundle

/** The arguments of the location map (graph map): the place of the marker, if any. */
class MapFragmentArgs(val markerLocation: Location?) {

    fun toBundle(): Bundle = Bundle().apply {
        putParcelable("markerLocation", markerLocation)
    }

    class Builder {
        private var markerLocation: Location? = null

        fun setMarkerLocation(location: Location?): Builder {
            markerLocation = location
            return this
        }

        fun build(): MapFragmentArgs = MapFragmentArgs(markerLocation)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MapFragmentArgs {
            // Setting this class loader on the bundle lets getParcelable unparcel the Location.
            bundle.classLoader = MapFragmentArgs::class.java.classLoader
            return MapFragmentArgs(bundle.getParcelable("markerLocation"))
        }
    }
}
