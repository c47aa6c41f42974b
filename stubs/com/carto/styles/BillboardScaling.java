// Stand-in for the Carto mobile map SDK (com.carto, not served by the registry; its renderer is native code): the members the app calls, positions kept as plain data (x = longitude, y = latitude).
package com.carto.styles;

/** How a billboard (a marker) scales with the map. */
public enum BillboardScaling {
    BILLBOARD_SCALING_WORLD_SCALE,
    BILLBOARD_SCALING_SCREEN_SIZE,
    BILLBOARD_SCALING_CONST_SCREEN_SIZE
}
