package app.offlinemap;

import app.cache.CacheEntry;
import cache.CacheSerializer;
import app.cache.CacheStore;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import kotlinx.coroutines.flow.Flow;

/**
 * Boolean cache entry named "use-offline-maps". Reads, writes and asFlow all go straight through
 * to that one entry.
 */
public final class OfflineMapsCacheStore implements CacheEntry<Boolean> {

    @NotNull
    private final CacheStore cacheStore;

    @NotNull
    private final CacheEntry<Boolean> store;

    public OfflineMapsCacheStore(@NotNull CacheStore cacheStore) {
        Intrinsics.checkNotNullParameter(cacheStore, "cacheStore");
        // Mask 2 leaves only the second argument, null here, to its default. The Boolean
        // serializer is passed explicitly.
        this.store = CacheStore.createEntry$default(
                cacheStore,
                "use-offline-maps",
                null,
                CacheSerializer.BooleanSerializer.INSTANCE,
                2,
                null
        );
        this.cacheStore = cacheStore;
    }

    @Override
    public Flow asFlow() {
        return store.asFlow();
    }

    @Override
    public Boolean get() {
        return (Boolean) store.get();
    }

    public void setUseOfflineMaps(Boolean bool) {
        store.set(bool);
    }

    /**
     * Routed through setUseOfflineMaps, so both setters write the same entry.
     */
    @Override
    public void set(Boolean bool) {
        setUseOfflineMaps(bool);
    }
}
