/*
 * Shows one icon at a position through its own GeoJSON source: setPosition replaces or empties the
 * single point, and attach adds the scaled image and a symbol layer. The id includes the drawable
 * resource, so markers with different icons keep separate sources, layers and images.
 */
package element

import android.content.Context
import androidx.annotation.DrawableRes
import mapscreen.GeoPoint
import org.maplibre.android.style.layers.PropertyFactory
import org.maplibre.android.style.layers.SymbolLayer
import org.maplibre.android.maps.Style
import org.maplibre.geojson.Feature
import org.maplibre.geojson.FeatureCollection
import org.maplibre.geojson.Point

/** One marker, the [icon] drawn [scale] times its size, at a position; no position, no marker. */
class PointMarker(context: Context, @DrawableRes private val icon: Int, private val scale: Float) :
    MapElement(context, "point-marker-$icon") {

    private val layerId get() = "$id-layer"

    fun setPosition(position: GeoPoint?) {
        if (position == null || !position.isValid) {
            clear()
        } else {
            show(FeatureCollection.fromFeature(Feature.fromGeometry(Point.fromLngLat(position.longitude, position.latitude))))
        }
    }

    override fun layerIds() = listOf(layerId)

    override fun addLayers(style: Style) {
        // The image is named by the element's id, the same name iconImage uses; addImage skips it
        // when the style already has it.
        addImage(style, id, icon, scale)
        if (style.getLayer(layerId) != null) return
        // The icon's bottom centre sits on the position.
        style.addLayer(
            SymbolLayer(layerId, sourceId).withProperties(
                PropertyFactory.iconImage(id),
                PropertyFactory.iconAnchor("bottom"),
                PropertyFactory.iconAllowOverlap(true)
            )
        )
    }
}
