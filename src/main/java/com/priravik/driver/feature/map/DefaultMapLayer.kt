/*
 * Puts one marker at the driver's last known position on a Carto map while the feature is
 * attached, and takes its layer off the map on detach.
 */
package com.priravik.driver.feature.map

import com.carto.core.MapPos
import com.carto.datasources.LocalVectorDataSource
import com.carto.layers.VectorLayer
import com.carto.ui.MapView
import com.carto.vectorelements.Marker
import com.priravik.driver.config.AppConfig

/** The layer every map shows: the driver's last known position. */
class DefaultMapLayer : MapFeature {
    private val dataSource = LocalVectorDataSource()
    private val layer = VectorLayer(dataSource)
    private var mapView: MapView? = null

    override fun attach(fragment: BaseMapFragment, mapView: MapView) {
        this.mapView = mapView
        // Clearing first means a second attach shows only the current last location. With no known
        // location the layer stays empty.
        dataSource.clear()
        AppConfig.getLastLocation()?.let { dataSource.add(Marker(MapPos(it.longitude, it.latitude))) }
        mapView.layers.add(layer)
    }

    override fun detach() {
        mapView?.layers?.remove(layer)
        mapView = null
    }
}
