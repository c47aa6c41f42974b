// Stand-in for the Carto mobile map SDK (com.carto, not served by the registry; its renderer is native code): the members the app calls, positions kept as plain data (x = longitude, y = latitude).
package com.carto.vectorelements;

import com.carto.core.MapPosVector;
import com.carto.styles.LineStyle;

/** A line through the points given. */
public class Line extends VectorElement {
    private final MapPosVector poses;
    private final LineStyle style;

    public Line(MapPosVector poses, LineStyle style) {
        this.poses = poses;
        this.style = style;
    }

    public MapPosVector getPoses() {
        return poses;
    }
}
