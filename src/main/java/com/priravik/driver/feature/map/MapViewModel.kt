package com.priravik.driver.feature.map

import android.location.Location
import com.carto.core.MapPos
import com.carto.datasources.LocalVectorDataSource
import com.carto.layers.VectorLayer
import com.carto.styles.MarkerStyle
import com.carto.ui.MapView
import com.carto.vectorelements.Marker

/**
 * The map screen's own marker (a driver's position, an alarm's place), drawn in the marker style given, with the
 * camera brought to it once it is known.
 */
class MapViewModel : MapFeature {
    private val dataSource = LocalVectorDataSource()
    private val layer = VectorLayer(dataSource)
    private var mapView: MapView? = null
    private var markerStyle: MarkerStyle? = null
    private var markerLocation: Location? = null

    fun setMarkerStyle(style: MarkerStyle) {
        markerStyle = style
    }

    /** The marker's place; null shows none. */
    fun setArgs(location: Location?) {
        markerLocation = location
        showMarker()
    }

    override fun attach(fragment: BaseMapFragment, mapView: MapView) {
        this.mapView = mapView
        mapView.layers.add(layer)
        showMarker()
    }

    override fun detach() {
        mapView?.layers?.remove(layer)
        mapView = null
    }

    private fun showMarker() {
        dataSource.clear()
        val location = markerLocation ?: return
        val pos = MapPos(location.longitude, location.latitude)
        dataSource.add(markerStyle?.let { Marker(pos, it) } ?: Marker(pos))
        mapView?.setFocusPos(pos, 0f)
    }
}
