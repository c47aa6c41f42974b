/*
 * Stores a location's map focus in a Bundle as two doubles and reads it back so BaseMapFragment
 * can center the map.
 */
package com.priravik.driver.feature.map

import android.location.Location
import android.os.Bundle
import com.carto.core.MapPos

/** A map screen's state that opens the map centered on a place. */
object MapLocationHelper {
    private const val KEY_FOCUS_X = "map_focus_x"
    private const val KEY_FOCUS_Y = "map_focus_y"

    fun createStateBundle(location: Location): Bundle = Bundle().apply {
        // x holds longitude and y latitude, in the order LocationMapper uses.
        val pos = LocationMapper.toMapPos(location)
        putDouble(KEY_FOCUS_X, pos.x)
        putDouble(KEY_FOCUS_Y, pos.y)
    }

    /**
     * Only the x key is checked; a null bundle, or one without that key, gives no focus.
     */
    fun focusOf(state: Bundle?): MapPos? =
        state?.takeIf { it.containsKey(KEY_FOCUS_X) }?.let { MapPos(it.getDouble(KEY_FOCUS_X), it.getDouble(KEY_FOCUS_Y)) }
}
