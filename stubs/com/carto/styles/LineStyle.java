// Stand-in for the Carto mobile map SDK (com.carto, not served by the registry; its renderer is native code): the members the app calls, positions kept as plain data (x = longitude, y = latitude).
package com.carto.styles;

/** A line's look, as its builder made it. */
public class LineStyle {
    private final int color;
    private final float width;

    LineStyle(int color, float width) {
        this.color = color;
        this.width = width;
    }
}
