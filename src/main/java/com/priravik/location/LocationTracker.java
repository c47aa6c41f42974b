package com.priravik.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands each location fix on to the listeners added to it, in the order they were added.
 */
public class LocationTracker {
    private static final LocationTracker INSTANCE = new LocationTracker();

    private final CopyOnWriteArrayList<LocationUpdateListener> listeners = new CopyOnWriteArrayList<>();

    /** The device's location service asked for fixes, so it is asked once. */
    private LocationManager requestedFrom;

    private final LocationListener deviceListener = this::onLocationChanged;

    public static LocationTracker getInstance() {
        return INSTANCE;
    }

    public void addListener(LocationUpdateListener listener) {
        listeners.addIfAbsent(listener);
    }

    public void removeListener(LocationUpdateListener listener) {
        listeners.remove(listener);
    }

    public void onLocationChanged(Location location) {
        for (LocationUpdateListener listener : listeners) {
            listener.onLocationChanged(location);
        }
    }

    /**
     * Asks the device for the fixes of its GPS and network providers, every second, handed on to the
     * listeners. Without the location permission nothing is asked.
     */
    public synchronized void requestUpdates(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null || manager == requestedFrom
                || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        requestedFrom = manager;
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            if (manager.getAllProviders().contains(provider)) {
                manager.requestLocationUpdates(provider, 1000L, 0f, deviceListener, Looper.getMainLooper());
            }
        }
    }
}
