package com.priravik.driver.feature.map

import com.carto.core.MapPos
import com.carto.ui.MapView
import com.priravik.driver.config.AppConfig

/** The map's camera: a new map opens where the last one was left, or at the driver's position at street zoom. */
class MapCameraFeature : MapFeature {
    private var mapView: MapView? = null

    override fun attach(fragment: BaseMapFragment, mapView: MapView) {
        this.mapView = mapView
        val focus = lastFocus ?: AppConfig.getLastLocation()?.let { MapPos(it.longitude, it.latitude) }
        focus?.let { mapView.setFocusPos(it, 0f) }
        mapView.setZoom(lastZoom ?: DEFAULT_ZOOM, 0f)
    }

    override fun detach() {
        mapView?.let {
            lastFocus = it.focusPos
            lastZoom = it.zoom
        }
        mapView = null
    }

    companion object {
        private const val DEFAULT_ZOOM = 14f
        private var lastFocus: MapPos? = null
        private var lastZoom: Float? = null
    }
}
