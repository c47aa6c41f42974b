package com.priravik.location;

import android.location.Location;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands each location fix on to the listeners added to it, in the order they were added.
 */
public class LocationTracker {
    private static final LocationTracker INSTANCE = new LocationTracker();

    private final CopyOnWriteArrayList<LocationUpdateListener> listeners = new CopyOnWriteArrayList<>();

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
}
