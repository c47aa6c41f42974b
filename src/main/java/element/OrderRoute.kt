/*
 * Builds one line feature from the route's points and puts it in the element's source, where a
 * single round-capped line layer draws it; attach adds that layer once per style.
 */
package element

import android.content.Context
import mapscreen.GeoPoint
import org.maplibre.android.maps.Style
import org.maplibre.android.style.layers.LineLayer
import org.maplibre.android.style.layers.PropertyFactory
import org.maplibre.geojson.Feature
import org.maplibre.geojson.FeatureCollection
import org.maplibre.geojson.LineString
import org.maplibre.geojson.Point

/**
 * The current order's route as a line. Each new route that has points is handed, by its start, to
 * [onRouteShown]; a null or empty route removes the line.
 */
class OrderRoute(context: Context, private val onRouteShown: (GeoPoint) -> Unit) :
    MapElement(context, "order-route") {

    private val layerId get() = "$id-layer"

    fun setRoute(route: List<GeoPoint>?) {
        // Invalid points are dropped first, so a route [A, bad, C] draws A–C and reports A; fewer
        // than two valid points clear the line without calling onRouteShown.
        val points = route.orEmpty().filter { it.isValid }
        if (points.size < 2) {
            clear()
            return
        }
        show(FeatureCollection.fromFeature(Feature.fromGeometry(
            LineString.fromLngLats(points.map { Point.fromLngLat(it.longitude, it.latitude) })
        )))
        onRouteShown(points.first())
    }

    override fun layerIds() = listOf(layerId)

    override fun addLayers(style: Style) {
        // attach calls this on every attach, so an existing layer is kept rather than added again.
        if (style.getLayer(layerId) != null) return
        style.addLayer(
            LineLayer(layerId, sourceId).withProperties(
                PropertyFactory.lineColor(ROUTE_COLOR),
                PropertyFactory.lineWidth(5f),
                PropertyFactory.lineCap("round"),
                PropertyFactory.lineJoin("round")
            )
        )
    }

    private companion object {
        const val ROUTE_COLOR = "#1E88E5"
    }
}
