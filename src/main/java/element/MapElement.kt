package element

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import org.maplibre.android.maps.MapLibreMap
import org.maplibre.android.maps.Style
import org.maplibre.android.style.sources.GeoJsonSource
import org.maplibre.geojson.FeatureCollection

/**
 * A thing drawn on the map from one GeoJSON source: what it shows is kept until it is attached to a map, then
 * drawn there; the view's end lets the map go. [id] names its source, layers and images.
 */
abstract class MapElement(protected val context: Context, protected val id: String) : DefaultLifecycleObserver {

    protected var map: MapLibreMap? = null
    private var features: FeatureCollection = FeatureCollection.fromFeatures(emptyList())

    protected val sourceId get() = "$id-source"

    fun attach(map: MapLibreMap) {
        this.map = map
        val style = map.style ?: return
        if (style.getSource(sourceId) == null) style.addSource(GeoJsonSource(sourceId, features))
        addLayers(style)
    }

    /** The element's layers, bottom first. */
    abstract fun layerIds(): List<String>

    protected abstract fun addLayers(style: Style)

    protected fun show(collection: FeatureCollection) {
        features = collection
        map?.style?.getSourceAs<GeoJsonSource>(sourceId)?.setGeoJson(collection)
    }

    fun clear() = show(FeatureCollection.fromFeatures(emptyList()))

    protected fun addImage(style: Style, name: String, @DrawableRes drawableRes: Int, scale: Float) {
        if (style.getImage(name) != null) return
        val drawable = ContextCompat.getDrawable(context, drawableRes) ?: return
        val width = (drawable.intrinsicWidth * scale).toInt().coerceAtLeast(1)
        val height = (drawable.intrinsicHeight * scale).toInt().coerceAtLeast(1)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        drawable.setBounds(0, 0, width, height)
        drawable.draw(Canvas(bitmap))
        style.addImage(name, bitmap)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        map = null
    }
}
