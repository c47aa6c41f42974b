package app.place.cache;

import app.core.CoreModule;

import td0.m_2;
import td0.n_2;

/**
 * One component owns one PlaceCache, which its provider and writer share, so a write through the
 * writer is seen by the provider.
 */
public final class PlaceComponent {
    private final CoreModule coreModule;
    private final m_2<PlaceCache> cacheLazy;
    private final m_2<PlaceProvider> repositoryLazy;
    private final m_2<PlaceWriter> writerLazy;

    public PlaceComponent(CoreModule coreModule) {
        this.coreModule = coreModule;
        // These lambdas read cacheLazy only when invoked. Assigning it last is fine as long as
        // neither is forced inside this constructor, where cacheLazy would still be null.
        this.writerLazy = n_2.a(() -> createWriter(this));
        this.repositoryLazy = n_2.a(() -> createProvider(this));
        this.cacheLazy = n_2.a(() -> createCache(this));
    }

    private final PlaceCache getPlaceCache() {
        return (PlaceCache) this.cacheLazy.getValue();
    }

    /**
     * Called only through cacheLazy, so it runs after the constructor has finished.
     */
    private static final PlaceCache createCache(PlaceComponent placeComponent) {
        return new PlaceCache(placeComponent.coreModule.getCacheStore());
    }

    private static final PlaceProvider createProvider(PlaceComponent placeComponent) {
        return new PlaceProvider(placeComponent.getPlaceCache());
    }

    private static final PlaceWriter createWriter(PlaceComponent placeComponent) {
        return new PlaceWriter(placeComponent.getPlaceCache());
    }

    public final m_2<PlaceProvider> getRepositoryLazy() {
        return this.repositoryLazy;
    }

    public final m_2<PlaceWriter> getWriterLazy() {
        return this.writerLazy;
    }
}
