package mapextensions

import android.content.Context
import com.priravik.driver.domain.model.OrderShortInformation
import mapscreen.GeoPoint
import com.priravik.map.PriravikMapView
import org.maplibre.android.camera.CameraUpdateFactory
import org.maplibre.android.geometry.LatLngBounds
import org.maplibre.android.maps.MapLibreMap
import org.maplibre.android.maps.Style

/** Runs [block] once the map and its style are loaded; never where the host has no map. */
fun PriravikMapView.withMapAndStyle(block: (MapLibreMap, Style) -> Unit) {
    getMapAsync { map -> map.getStyle { style -> block(map, style) } }
}

/**
 * Fits the camera to [points] and the [route] (either may be empty), keeping the paddings (px) clear. One point
 * only centres the camera on it; [keepZoom] keeps the zoom then. Nothing to fit, nothing moves.
 */
fun PriravikMapView.fitMapToPoints(
    points: List<GeoPoint>,
    route: List<GeoPoint>?,
    paddingTop: Int,
    paddingRight: Int,
    paddingBottom: Int,
    animate: Boolean,
    keepZoom: Boolean
) {
    val all = (points + route.orEmpty()).filter { it.isValid }
    if (all.isEmpty()) return
    getMapAsync { map ->
        val update = if (all.distinct().size == 1) {
            if (keepZoom) CameraUpdateFactory.newLatLng(all[0].toLatLng())
            else CameraUpdateFactory.newLatLngZoom(all[0].toLatLng(), SINGLE_POINT_ZOOM)
        } else {
            val bounds = LatLngBounds.Builder().includes(all.map { it.toLatLng() }).build()
            CameraUpdateFactory.newLatLngBounds(bounds, 0, paddingTop, paddingRight, paddingBottom)
        }
        if (animate) map.animateCamera(update) else map.moveCamera(update)
    }
}

/**
 * Moves the camera to show the [orders]' pickup points and the [points], keeping the paddings (px) clear.
 * Nothing to show, nothing moves.
 */
fun MapLibreMap.moveCameraToPoints(
    context: Context,
    orders: List<OrderShortInformation>,
    points: List<GeoPoint>,
    paddingLeft: Int,
    paddingTop: Int,
    paddingRight: Int,
    paddingBottom: Int
) {
    val orderPoints = orders.mapNotNull { order ->
        val address = order.addresses?.firstOrNull()
        val lat = address?.latitude
        val lon = address?.longitude
        if (lat != null && lon != null) GeoPoint(lat, lon) else null
    }
    val all = (orderPoints + points).filter { it.isValid }
    if (all.isEmpty()) return
    if (all.distinct().size == 1) {
        moveCamera(CameraUpdateFactory.newLatLngZoom(all[0].toLatLng(), SINGLE_POINT_ZOOM))
        return
    }
    val bounds = LatLngBounds.Builder().includes(all.map { it.toLatLng() }).build()
    moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, paddingLeft, paddingTop, paddingRight, paddingBottom))
}

private const val SINGLE_POINT_ZOOM = 15.0
