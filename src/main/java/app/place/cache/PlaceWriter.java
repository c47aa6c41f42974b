/*
 * Stores a Place through the given PlaceCache; the write-side counterpart of PlaceProvider.
 */
package app.place.cache;

import model.Place;

public final class PlaceWriter {
    private final PlaceCache cache;

    public PlaceWriter(PlaceCache placeCache) {
        this.cache = placeCache;
    }

    public final void writePlace(Place place) {
        this.cache.setPlace(place);
    }
}
