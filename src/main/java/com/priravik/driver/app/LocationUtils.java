package com.priravik.driver.app;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

public class LocationUtils {

    /**
     * A fix is valid when it exists and is not the 0,0 point a provider reports before it has one.
     */
    public static boolean isValid(Location location) {
        return location != null && (location.getLatitude() != 0.0 || location.getLongitude() != 0.0);
    }

    /**
     * Metres between two fixes; 0 when either is not valid, so a missing previous fix adds nothing.
     */
    public static double distance(Location from, Location to) {
        if (!isValid(from) || !isValid(to)) {
            return 0.0;
        }
        return from.distanceTo(to);
    }

    public static boolean isGpsAvailable(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return manager != null && manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }
}
