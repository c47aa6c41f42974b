/*
 * Puts one point on a MapLibre symbol layer: show gives the element a one-feature collection built
 * from a GeoPoint, and addLayers draws that source with the icon registered under the element's
 * id.
 */
package marker

import android.content.Context
import driver.R
import element.MapElement
import mapscreen.GeoPoint
import org.maplibre.android.maps.Style
import org.maplibre.android.style.layers.PropertyFactory
import org.maplibre.android.style.layers.SymbolLayer
import org.maplibre.geojson.Feature
import org.maplibre.geojson.FeatureCollection
import org.maplibre.geojson.Point

/** The marker of an order offered along the driver's way: shown at its pickup point, or hidden. */
class AlongWayOrderMarker(context: Context) : MapElement(context, "along-way-order") {

    private val layerId get() = "$id-layer"

    fun show(position: GeoPoint) {
        // GeoJSON points take longitude first, so the order is swapped from GeoPoint's.
        show(FeatureCollection.fromFeature(Feature.fromGeometry(Point.fromLngLat(position.longitude, position.latitude))))
    }

    fun hide() = clear()

    override fun layerIds() = listOf(layerId)

    override fun addLayers(style: Style) {
        addImage(style, id, R.drawable.ic_along_way_marker, 1.4f)
        // The image is added on each call, but a layer already in the style is not added twice.
        if (style.getLayer(layerId) != null) return
        style.addLayer(
            SymbolLayer(layerId, sourceId).withProperties(
                PropertyFactory.iconImage(id),
                PropertyFactory.iconAnchor("bottom"),
                PropertyFactory.iconAllowOverlap(true)
            )
        )
    }
}
