// Stand-in for the Carto mobile map SDK (com.carto, not served by the registry; its renderer is native code): the members the app calls, positions kept as plain data (x = longitude, y = latitude).
package com.carto.core;

import java.util.ArrayList;
import java.util.List;

/** A list of map points. */
public class MapPosVector {
    private final List<MapPos> items = new ArrayList<>();

    public void add(MapPos pos) {
        items.add(pos);
    }

    public long size() {
        return items.size();
    }

    public MapPos get(int index) {
        return items.get(index);
    }
}
