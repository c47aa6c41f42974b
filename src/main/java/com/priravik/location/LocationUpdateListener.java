/*
 * Receives each location fix that LocationTracker hands on to its listeners.
 */
package com.priravik.location;

import android.location.Location;

public interface LocationUpdateListener {
    void onLocationChanged(Location location);
}
