// Stand-in for the Carto mobile map SDK (com.carto, not served by the registry; its renderer is native code): the members the app calls, positions kept as plain data (x = longitude, y = latitude).
package com.carto.styles;

/** Builds a line's look (the SDK's Color stands as an Android ARGB int here). */
public class LineStyleBuilder {
    private int color = 0xFF000000;
    private float width = 12f;

    public void setColor(int color) {
        this.color = color;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public LineStyle buildStyle() {
        return new LineStyle(color, width);
    }
}
