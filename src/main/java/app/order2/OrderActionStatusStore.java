/*
 * Keeps a map from each OrderAction to its ProcessState in a cache entry under a fixed key, and
 * exposes it through the CacheEntry interface. observe and get read from the entry, while set and
 * saveStatus replace the whole map at once.
 */
package app.order2;

import java.util.Map;

import app.cache.CacheEntry;
import app.cache.CachePolicy;
import app.cache.CacheStore;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlinx.coroutines.flow.Flow;

public final class OrderActionStatusStore implements CacheEntry {

    @NotNull
    private final CacheStore cacheStore;

    @NotNull
    private final CacheEntry store;

    /**
     * The entry is created once per store object, with a null second argument and the default
     * cache policy, and every method below delegates to it.
     */
    public OrderActionStatusStore(@NotNull CacheStore cacheStore) {
        Intrinsics.checkNotNullParameter(cacheStore, "cacheStore");
        // mask 2 leaves the third argument at its default value
        this.store = cacheStore.createEntry("order-action-running-status", null, CachePolicy.Default.INSTANCE);
        this.cacheStore = cacheStore;
    }

    @NotNull
    @Override
    public kotlinx.coroutines.flow.Flow observe() {
        return this.store.observe();
    }

    @Nullable
    @Override
    public Map<OrderAction, ProcessState> get() {
        // The entry hands back an untyped value. The cast is unchecked for key and value types, so
        // a wrongly typed map fails only where its contents are used.
        return (Map<OrderAction, ProcessState>) this.store.get();
    }

    public void saveStatus(@NotNull Map<OrderAction, ? extends ProcessState> value) {
        this.store.set(value);
    }

    @Override
    public void set(Object value) {
        // The cast to Map is checked at run time, so a value that is not a map throws
        // ClassCastException before saveStatus runs.
        saveStatus((Map<OrderAction, ? extends ProcessState>) value);
    }
}
