/*
 * Forwards each onMapMoved event of the attached MapView to the listener set through
 * setOnMapMovedListener. That listener may be set before or after attach. Detach removes the map's
 * event listener.
 */
package com.priravik.driver.feature.map

import com.carto.ui.MapEventListener
import com.carto.ui.MapView

/** Tells the screen each time its map moves. */
class MapMoveFeature : MapFeature {
    private var onMapMoved: (() -> Unit)? = null
    private var mapView: MapView? = null

    fun setOnMapMovedListener(listener: () -> Unit) {
        onMapMoved = listener
    }

    override fun attach(fragment: BaseMapFragment, mapView: MapView) {
        this.mapView = mapView
        // This replaces any map event listener already set on this MapView.
        mapView.setMapEventListener(object : MapEventListener() {
            override fun onMapMoved() {
                onMapMoved?.invoke()
            }
        })
    }

    override fun detach() {
        mapView?.setMapEventListener(null)
        mapView = null
    }
}
