/*
 * Keeps one marker per gas station in a local data source, shown by a layer that is added on
 * attach and removed on detach. It also keeps a uid-to-position map for lookups. setStations
 * replaces both wholesale. A tapped element without a uid is treated as a group, and callers can
 * pass its bounds back to selectGroup.
 */
package com.priravik.driver.feature.map

import com.carto.core.MapBounds
import com.carto.core.MapPos
import com.carto.datasources.LocalVectorDataSource
import com.carto.layers.VectorElementEventListener
import com.carto.layers.VectorLayer
import com.carto.ui.MapView
import com.carto.ui.VectorElementClickInfo
import com.carto.vectorelements.Marker
import com.priravik.driver.domain.model.gasstations.GasStation

/**
 * The gas stations' markers. A tap on one station's marker hands its uid to onStationClick, a tap on stations
 * standing together hands their bounds to onGroupClick.
 */
class StationsLayer(
    val onStationClick: (String) -> Unit,
    val onGroupClick: (MapBounds) -> Unit
) : MapFeature {
    private val dataSource = LocalVectorDataSource()
    private val layer = VectorLayer(dataSource)
    /**
     * Keyed by uid in insertion order. A duplicate uid keeps the last position, although a marker
     * is still added for each station.
     */
    private val positions = LinkedHashMap<String, MapPos>()
    private var mapView: MapView? = null

    override fun attach(fragment: BaseMapFragment, mapView: MapView) {
        this.mapView = mapView
        layer.vectorElementEventListener = object : VectorElementEventListener() {
            override fun onVectorElementClicked(clickInfo: VectorElementClickInfo): Boolean {
                val element = clickInfo.vectorElement
                // The uid and bounds are read now, so the posted callback never touches the
                // element later.
                val uid: String? = element.getMetaDataElement(KEY_UID)
                val bounds = element.bounds
                // Posted so the callbacks run on the map view's UI thread, after this listener has
                // returned.
                mapView.post {
                    if (!uid.isNullOrEmpty()) onStationClick(uid) else onGroupClick(bounds)
                }
                return true
            }
        }
        mapView.layers.add(layer)
    }

    override fun detach() {
        mapView?.layers?.remove(layer)
        mapView = null
    }

    fun setStations(stations: List<GasStation>) {
        // Both are cleared first, so stations absent from the new list lose their marker and
        // position.
        dataSource.clear()
        positions.clear()
        stations.forEach { station ->
            val pos = MapPos(station.longitude, station.latitude)
            positions[station.uid] = pos
            dataSource.add(Marker(pos).apply { setMetaDataElement(KEY_UID, station.uid) })
        }
    }

    /**
     * Null for a uid not in the latest setStations list.
     */
    fun positionOf(uid: String): MapPos? = positions[uid]

    /** Brings the stations of that group into view, one zoom step closer. */
    fun selectGroup(bounds: MapBounds) {
        mapView?.let {
            it.setFocusPos(bounds.center, FOCUS_DURATION)
            // One zoom step above the current one, with the same duration; for example, zoom 12
            // becomes 13. Without an attached map, nothing happens.
            it.setZoom(it.zoom + 1, FOCUS_DURATION)
        }
    }

    companion object {
        const val KEY_UID = "uid"
        private const val FOCUS_DURATION = .3f
    }
}
