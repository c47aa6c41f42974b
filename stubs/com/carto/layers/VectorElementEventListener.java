// Stand-in for the Carto mobile map SDK (com.carto, not served by the registry; its renderer is native code): the members the app calls, positions kept as plain data (x = longitude, y = latitude).
package com.carto.layers;

import com.carto.ui.VectorElementClickInfo;

/** Hears taps on a vector layer's elements; true keeps the tap from the layers below. */
public abstract class VectorElementEventListener {
    public boolean onVectorElementClicked(VectorElementClickInfo clickInfo) {
        return false;
    }
}
