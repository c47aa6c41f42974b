package com.priravik.driver.feature.map

import com.carto.core.MapPos
import com.carto.core.MapPosVector
import com.carto.datasources.LocalVectorDataSource
import com.carto.layers.VectorLayer
import com.carto.styles.LineStyleBuilder
import com.carto.ui.MapView
import com.carto.vectorelements.Line
import com.carto.vectorelements.Marker
import com.priravik.driver.domain.model.order.Address

/**
 * An order's route on the map: a marker at each of its addresses that has a place and the road as a line
 * (road points are [latitude, longitude] pairs); set addresses and road, then update() draws both and brings
 * the camera to the first address.
 */
class MapController : MapFeature {
    private val dataSource = LocalVectorDataSource()
    private val layer = VectorLayer(dataSource)
    private var mapView: MapView? = null
    private var addresses: List<Address>? = null
    private var roadPoints: List<List<Double>>? = null

    fun setAddresses(addresses: List<Address>?) {
        this.addresses = addresses
    }

    fun setRoadPoints(roadPoints: List<List<Double>>?) {
        this.roadPoints = roadPoints
    }

    override fun attach(fragment: BaseMapFragment, mapView: MapView) {
        this.mapView = mapView
        mapView.layers.add(layer)
        update()
    }

    override fun detach() {
        mapView?.layers?.remove(layer)
        mapView = null
    }

    fun update() {
        dataSource.clear()
        val road = MapPosVector()
        roadPoints?.filter { it.size >= 2 }?.forEach { road.add(MapPos(it[1], it[0])) }
        if (road.size() >= 2) {
            dataSource.add(Line(road, LineStyleBuilder().buildStyle()))
        }
        val places = addresses.orEmpty().filter { it.hasLocation }
        places.forEach { address ->
            dataSource.add(Marker(MapPos(address.longitude!!, address.latitude!!)).apply {
                setMetaDataElement("index", address.index?.toString() ?: "")
            })
        }
        places.firstOrNull()?.let { mapView?.setFocusPos(MapPos(it.longitude!!, it.latitude!!), 0f) }
    }
}
