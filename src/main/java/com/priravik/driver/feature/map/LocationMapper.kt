package com.priravik.driver.feature.map

import android.location.Location
import com.carto.core.MapPos

/** A place as a point on the map (x = longitude, y = latitude). */
object LocationMapper {

    fun toMapPos(location: Location): MapPos = MapPos(location.longitude, location.latitude)
}
