/*
 * Cache-backed holder for a single Long under the key "arrival-auto-notified". It creates its own
 * cache entry from the given CacheStore. Reads, writes and observation all go to that entry, and
 * orderIdFlow exposes the same observation through IArrivalAutoNotifiedStore.
 */
package app.order2;

import app.cache.CacheEntry;
import app.cache.CachePolicy;
import app.cache.CacheStore;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.Flow;

public final class ArrivalAutoNotifiedStore implements CacheEntry, IArrivalAutoNotifiedStore {


    private final CacheStore cacheStore;
    private final CacheEntry store;

    public ArrivalAutoNotifiedStore(CacheStore cacheStore) {
        Intrinsics.checkNotNullParameter(cacheStore, "cacheStore");
        this.cacheStore = cacheStore;
        // Mask 2 leaves the third argument at its default value.
        this.store = cacheStore.createEntry("arrival-auto-notified", null, CachePolicy.Default.INSTANCE);
    }

    @Override
    public kotlinx.coroutines.flow.Flow observe() {
        return this.store.observe();
    }

    @Override
    public Long get() {
        // The cast assumes the entry holds a Long or null. This class itself only writes Long
        // values into it.
        return (Long) this.store.get();
    }

    @Override
    public void set(Object obj) {
        // The untyped CacheEntry setter casts first, so a non-Long argument throws
        // ClassCastException before anything is stored.
        this.store.set((Long) obj);
    }

    /**
     * Typed setter that writes the same entry as set(Object).
     */
    public void setNotified(Long value) {
        this.store.set(value);
    }

    /** The auto-notified order's id as a flow, for OrderCancelFlowProvider. */
    @Override
    public Flow orderIdFlow() {
        return observe();
    }

}
