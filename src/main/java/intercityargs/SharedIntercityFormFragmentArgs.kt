/*
 * Reads the trip form's navigation arguments from a Bundle into one immutable value. Any key that
 * is absent falls back to a default.
 */
package intercityargs

import android.os.Bundle
import androidx.navigation.NavArgs
import com.priravik.model.waypoints.Waypoint

/** The trip form's arguments, under the keys the trip list's directions write (OrderActions); a trip id of -1 is a new trip. */
class SharedIntercityFormFragmentArgs(
    val tripId: Long = -1L,
    val from: Waypoint? = null,
    val to: Waypoint? = null,
    val carId: Long = -1L,
    val seatsCount: Int = 0,
    val date: Long = -1L,
    val price: Int = 0,
    val comment: String = "",
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SharedIntercityFormFragmentArgs {
            // The class loader is set before the Parcelable reads, so the Waypoint values can be
            // unparcelled with this app's classes.
            bundle.classLoader = SharedIntercityFormFragmentArgs::class.java.classLoader
            // Each key is read with the same default the constructor declares. A missing comment,
            // or a null one, becomes an empty string.
            return SharedIntercityFormFragmentArgs(
                bundle.getLong("order_id", -1L),
                bundle.getParcelable("start_address"),
                bundle.getParcelable("end_address"),
                bundle.getLong("car_id", -1L),
                bundle.getInt("seats_count", 0),
                bundle.getLong("date_start", -1L),
                bundle.getInt("seat_price", 0),
                bundle.getString("comment") ?: "",
            )
        }
    }
}
