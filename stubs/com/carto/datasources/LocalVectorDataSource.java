// Stand-in for the Carto mobile map SDK (com.carto, not served by the registry; its renderer is native code): the members the app calls, positions kept as plain data (x = longitude, y = latitude).
package com.carto.datasources;

import com.carto.vectorelements.VectorElement;

import java.util.ArrayList;
import java.util.List;

/** The elements a vector layer draws, kept in memory. */
public class LocalVectorDataSource {
    private final List<VectorElement> elements = new ArrayList<>();

    public synchronized void add(VectorElement element) {
        elements.add(element);
    }

    public synchronized void clear() {
        elements.clear();
    }

    public synchronized List<VectorElement> getAll() {
        return new ArrayList<>(elements);
    }
}
