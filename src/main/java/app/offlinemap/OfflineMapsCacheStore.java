/*
 * Holds the use-offline-maps flag in one cache entry, created with a null default argument and the
 * default cache policy. The flag is exposed through get, set and an observable flow.
 */
package app.offlinemap;

import app.cache.CacheEntry;
import app.cache.CachePolicy;
import app.cache.CacheStore;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import kotlinx.coroutines.flow.Flow;

public final class OfflineMapsCacheStore implements CacheEntry<Boolean> {

    @NotNull
    private final CacheStore cacheStore;

    @NotNull
    private final CacheEntry<Boolean> store;

    public OfflineMapsCacheStore(@NotNull CacheStore cacheStore) {
        Intrinsics.checkNotNullParameter(cacheStore, "cacheStore");
        this.store = cacheStore.createEntry("use-offline-maps", null, CachePolicy.Default.INSTANCE);
        this.cacheStore = cacheStore;
    }

    @Override
    public Flow observe() {
        return store.observe();
    }

    @Override
    public Boolean get() {
        return (Boolean) store.get();
    }

    public void setUseOfflineMaps(Boolean bool) {
        store.set(bool);
    }

    @Override
    public void set(Boolean bool) {
        setUseOfflineMaps(bool);
    }
}
