package navigator

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.priravik.driver.common.AppState
import com.priravik.driver.domain.model.OrderShortInformation
import mapscreen.GeoPoint
import mapscreen.MapPosition

/**
 * Where the navigator's map starts: the camera the driver last left it at (kept in the preferences), else the
 * city's default place; and, with a current order, the points its route goes through to show it whole.
 */
class MapStateViewModel(context: Context) : ViewModel() {

    /** A point of the route shown on the map. */
    data class Waypoint(val location: GeoPoint)

    private val preferences = context.applicationContext.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)

    val initialCamera: LiveData<MapPosition> = MutableLiveData()

    /** The orders along the route (none known: null) and the route's points. */
    val routePoints: LiveData<Pair<List<OrderShortInformation>?, List<Waypoint>>> = MutableLiveData()

    fun load() {
        val saved = if (preferences.contains(KEY_LATITUDE)) {
            MapPosition(
                preferences.getFloat(KEY_LATITUDE, 0f).toDouble(),
                preferences.getFloat(KEY_LONGITUDE, 0f).toDouble(),
                preferences.getFloat(KEY_ZOOM, DEFAULT_ZOOM.toFloat()).toDouble()
            )
        } else if (AppState.defaultLatitude != 0.0 || AppState.defaultLongitude != 0.0) {
            MapPosition(AppState.defaultLatitude, AppState.defaultLongitude, DEFAULT_ZOOM)
        } else {
            null
        }
        saved?.let { (initialCamera as MutableLiveData).value = it }
        val order = AppState.currentOrder?.takeIf { AppState.hasCurrentOrder } ?: return
        val waypoints = order.points().map(::Waypoint)
        if (waypoints.isNotEmpty()) (routePoints as MutableLiveData).value = Pair(null, waypoints)
    }

    fun saveCamera(position: MapPosition) {
        preferences.edit()
            .putFloat(KEY_LATITUDE, position.latitude.toFloat())
            .putFloat(KEY_LONGITUDE, position.longitude.toFloat())
            .putFloat(KEY_ZOOM, position.zoom.toFloat())
            .apply()
    }

    private companion object {
        const val PREFERENCES = "navigator_map"
        const val KEY_LATITUDE = "latitude"
        const val KEY_LONGITUDE = "longitude"
        const val KEY_ZOOM = "zoom"
        const val DEFAULT_ZOOM = 12.0
    }
}
