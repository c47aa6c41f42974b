package location

import android.content.Context
import com.priravik.map.PriravikMapView
import org.maplibre.android.camera.CameraUpdateFactory
import org.maplibre.android.geometry.LatLng

/** Shows a place to the driver: the map's camera goes there, keeping its zoom. */
class MapLocationPresenter(@Suppress("unused") private val context: Context) {

    fun show(map: PriravikMapView, latitude: Double, longitude: Double) {
        map.getMapAsync { it.animateCamera(CameraUpdateFactory.newLatLng(LatLng(latitude, longitude)), ANIMATION_MS) }
    }

    private companion object {
        const val ANIMATION_MS = 600
    }
}
