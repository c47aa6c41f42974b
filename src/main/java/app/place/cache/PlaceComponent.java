/*
 * Builds the place-storage objects on demand: one PlaceCache from the core module's CacheStore,
 * and a PlaceProvider and PlaceWriter that both obtain it through getPlaceCache. Whichever is
 * requested first creates the cache and the other reuses that instance, so reads and writes in one
 * component see the same entry.
 */
package app.place.cache;

import app.core.CoreModule;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class PlaceComponent {
    private final CoreModule coreModule;
    private final Lazy<PlaceCache> cacheLazy;
    private final Lazy<PlaceProvider> repositoryLazy;
    private final Lazy<PlaceWriter> writerLazy;

    public PlaceComponent(CoreModule coreModule) {
        this.coreModule = coreModule;
        this.writerLazy = LazyKt.lazy(() -> createWriter(this));
        this.repositoryLazy = LazyKt.lazy(() -> createProvider(this));
        // Assigned after the lambdas that read it, which works because none runs until a getValue
        // call after construction.
        this.cacheLazy = LazyKt.lazy(() -> createCache(this));
    }

    private final PlaceCache getPlaceCache() {
        return (PlaceCache) this.cacheLazy.getValue();
    }

    private static final PlaceCache createCache(PlaceComponent placeComponent) {
        return new PlaceCache(placeComponent.coreModule.getCacheStore());
    }

    private static final PlaceProvider createProvider(PlaceComponent placeComponent) {
        return new PlaceProvider(placeComponent.getPlaceCache());
    }

    private static final PlaceWriter createWriter(PlaceComponent placeComponent) {
        return new PlaceWriter(placeComponent.getPlaceCache());
    }

    public final Lazy<PlaceProvider> getRepositoryLazy() {
        return this.repositoryLazy;
    }

    public final Lazy<PlaceWriter> getWriterLazy() {
        return this.writerLazy;
    }
}
