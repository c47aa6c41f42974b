// Stand-in for the Carto mobile map SDK (com.carto, not served by the registry; its renderer is native code): the members the app calls, positions kept as plain data (x = longitude, y = latitude).
package com.carto.styles;

import android.graphics.Bitmap;

/** A marker's look, as its builder made it. */
public class MarkerStyle {
    private final BillboardScaling scalingMode;
    private final BillboardOrientation orientationMode;
    private final float anchorX;
    private final float anchorY;
    private final float size;
    private final Bitmap bitmap;

    MarkerStyle(BillboardScaling scalingMode, BillboardOrientation orientationMode, float anchorX, float anchorY, float size, Bitmap bitmap) {
        this.scalingMode = scalingMode;
        this.orientationMode = orientationMode;
        this.anchorX = anchorX;
        this.anchorY = anchorY;
        this.size = size;
        this.bitmap = bitmap;
    }
}
