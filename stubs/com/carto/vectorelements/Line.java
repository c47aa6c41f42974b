// Stand-in for the Carto mobile map SDK (com.carto, not served by the registry; its renderer is native code): the members the app calls, positions kept as plain data (x = longitude, y = latitude).
package com.carto.vectorelements;

import com.carto.core.MapBounds;
import com.carto.core.MapPos;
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

    @Override
    public MapBounds getBounds() {
        double minX = Double.MAX_VALUE, minY = Double.MAX_VALUE, maxX = -Double.MAX_VALUE, maxY = -Double.MAX_VALUE;
        for (int i = 0; i < poses.size(); i++) {
            MapPos pos = poses.get(i);
            minX = Math.min(minX, pos.getX());
            minY = Math.min(minY, pos.getY());
            maxX = Math.max(maxX, pos.getX());
            maxY = Math.max(maxY, pos.getY());
        }
        return new MapBounds(new MapPos(minX, minY), new MapPos(maxX, maxY));
    }
}
