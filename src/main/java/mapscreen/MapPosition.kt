package mapscreen

/** A camera position of the map: its target, zoom, bearing and tilt (degrees). */
data class MapPosition(
    val latitude: Double,
    val longitude: Double,
    val zoom: Double,
    val bearing: Double = 0.0,
    val tilt: Double = 0.0
)
