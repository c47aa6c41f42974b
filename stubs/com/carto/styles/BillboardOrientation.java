// Stand-in for the Carto mobile map SDK (com.carto, not served by the registry; its renderer is native code): the members the app calls, positions kept as plain data (x = longitude, y = latitude).
package com.carto.styles;

/** How a billboard (a marker) faces the viewer. */
public enum BillboardOrientation {
    BILLBOARD_ORIENTATION_FACE_CAMERA,
    BILLBOARD_ORIENTATION_FACE_CAMERA_GROUND,
    BILLBOARD_ORIENTATION_GROUND
}
