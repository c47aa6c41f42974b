package com.priravik.driver.feature.map

import com.carto.ui.MapView

/** One part of a map screen (a layer, the camera, a control): set up on the screen's map while its view lives. */
interface MapFeature {
    fun attach(fragment: BaseMapFragment, mapView: MapView)

    fun detach() {
    }
}
