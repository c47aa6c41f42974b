package com.priravik.driver.app;

import android.location.Location;

public interface LocationChangeListener {
    /** Listeners that only mark themselves as location-aware keep the default, which does nothing. */
    default void onLocationChanged(Location location) {
    }
}
