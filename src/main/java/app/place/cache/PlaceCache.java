/*
 * Adapts a cache entry named "place", made from the given CacheStore with the default policy, to
 * CacheEntry<Place> by forwarding observe, get and set and casting reads to Place.
 */
package app.place.cache;

import app.cache.CachePolicy;
import app.cache.CacheEntry;
import app.cache.CacheStore;
import model.Place;

import kotlinx.coroutines.flow.Flow;

public final class PlaceCache implements CacheEntry<Place> {
    private final CacheEntry<Place> delegate;
    private final CacheStore cacheStore;

    public PlaceCache(CacheStore cacheStore) {
        // Mask 2 leaves the omitted argument at its default
        this.delegate = cacheStore.createEntry("place", null, CachePolicy.Default.INSTANCE);
        this.cacheStore = cacheStore;
    }

    @Override
    public Flow observe() {
        return this.delegate.observe();
    }

    @Override
    public Place get() {
        return (Place) this.delegate.get();
    }

    public void setPlace(Place place) {
        this.delegate.set(place);
    }

    @Override
    public void set(Place place) {
        // set routes through setPlace, so both write paths reach the same entry and any change to
        // writing belongs in setPlace alone.
        setPlace(place);
    }
}
