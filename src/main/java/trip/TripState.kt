package trip

import android.content.SharedPreferences
import android.location.Location
import com.priravik.driver.app.AppSettings
import com.priravik.driver.app.DriverApplication

/**
 * The trip's last fix. It is the one the older screens read (DriverApplication.lastLocation, the
 * gas stations map and the address search), so a fix the location listener accepts is theirs too.
 */
object TripState {
    @JvmStatic
    var lastLocation: Location?
        get() = DriverApplication.lastLocation
        set(value) {
            DriverApplication.lastLocation = value
        }

    /** Keeps the fix and the distance driven so far in the app's preferences. */
    @JvmStatic
    fun store(location: Location, preferences: SharedPreferences) {
        preferences.edit()
            .putString("last_latitude", location.latitude.toString())
            .putString("last_longitude", location.longitude.toString())
            .putLong("last_location_time", location.time)
            .putString("total_distance", AppSettings.totalDistance.toString())
            .apply()
    }
}
