// Stand-in for the Carto mobile map SDK (com.carto, not served by the registry; its renderer is native code): the members the app calls, positions kept as plain data (x = longitude, y = latitude).
package com.carto.ui;

import com.carto.vectorelements.VectorElement;

/** The element that a tap hit. */
public class VectorElementClickInfo {
    private final VectorElement vectorElement;

    public VectorElementClickInfo(VectorElement vectorElement) {
        this.vectorElement = vectorElement;
    }

    public VectorElement getVectorElement() {
        return vectorElement;
    }
}
