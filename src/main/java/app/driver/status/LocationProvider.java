/*
 * Gives the last known location, fetches a location through a continuation, and reports the
 * location source as an int.
 */
package app.driver.status;

import android.location.Location;

import kotlin.coroutines.Continuation;

public interface LocationProvider {
    Location getLastLocation();

    Object fetchLocation(Continuation<?> continuation);

    int getLocationSource();
}
