// Stand-in for the Carto mobile map SDK (com.carto, not served by the registry; its renderer is native code): the members the app calls, positions kept as plain data (x = longitude, y = latitude).
package com.carto.projections;

import com.carto.core.MapPos;

/** The map's coordinate system; this stand-in keeps positions in WGS84 already, so both ways are the identity. */
public class Projection {
    public MapPos toWgs84(MapPos pos) {
        return pos;
    }

    public MapPos fromWgs84(MapPos pos) {
        return pos;
    }
}
