// Stand-in for the Carto mobile map SDK (com.carto, not served by the registry; its renderer is native code): the members the app calls, positions kept as plain data (x = longitude, y = latitude).
package com.carto.ui;

/** Hears the map's events: here, each move of its camera. */
public abstract class MapEventListener {
    public void onMapMoved() {
    }
}
