// Stand-in for the Carto mobile map SDK (com.carto, not served by the registry; its renderer is native code): the members the app calls, positions kept as plain data (x = longitude, y = latitude).
package com.carto.vectorelements;

import com.carto.core.MapBounds;

import java.util.HashMap;
import java.util.Map;

/** An element of a vector layer, with its metadata. */
public abstract class VectorElement {
    private final Map<String, String> metaData = new HashMap<>();

    public void setMetaDataElement(String key, String value) {
        metaData.put(key, value);
    }

    public String getMetaDataElement(String key) {
        return metaData.get(key);
    }

    public abstract MapBounds getBounds();
}
