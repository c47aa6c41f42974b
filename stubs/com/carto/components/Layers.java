// Stand-in for the Carto mobile map SDK (com.carto, not served by the registry; its renderer is native code): the members the app calls, positions kept as plain data (x = longitude, y = latitude).
package com.carto.components;

import com.carto.layers.Layer;

import java.util.ArrayList;
import java.util.List;

/** The map's layers, bottom first. */
public class Layers {
    private final List<Layer> layers = new ArrayList<>();

    public synchronized void add(Layer layer) {
        layers.add(layer);
    }

    public synchronized boolean remove(Layer layer) {
        return layers.remove(layer);
    }
}
