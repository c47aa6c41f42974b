package mapscreen

import org.maplibre.android.geometry.LatLng

/** A point on the map (degrees); valid when it lies on the globe and is not the 0,0 of an unknown place. */
data class GeoPoint(val latitude: Double, val longitude: Double) {
    val isValid: Boolean
        get() = latitude in -90.0..90.0 && longitude in -180.0..180.0 && !(latitude == 0.0 && longitude == 0.0)

    fun toLatLng(): LatLng = LatLng(latitude, longitude)
}
