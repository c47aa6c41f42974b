/*
 * Gives read access to the current Place by delegating to the PlaceCache it receives.
 */
package app.place.cache;

import model.Place;

public final class PlaceProvider {
    private final PlaceCache repository;

    public PlaceProvider(PlaceCache placeCache) {
        this.repository = placeCache;
    }

    public final Place getPlace() {
        return this.repository.get();
    }
}
