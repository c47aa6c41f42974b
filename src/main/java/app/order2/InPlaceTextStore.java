/*
 * Cache-backed holder for a single String under the key "inplace-text". It creates its own entry
 * from the given CacheStore and routes observation, reads and writes to it.
 */
package app.order2;

import app.cache.CacheEntry;
import app.cache.CachePolicy;
import app.cache.CacheStore;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.Flow;

public final class InPlaceTextStore implements CacheEntry {

    private final CacheStore cacheStore;
    private final CacheEntry store;

    public InPlaceTextStore(CacheStore cacheStore) {
        Intrinsics.checkNotNullParameter(cacheStore, "cacheStore");
        this.cacheStore = cacheStore;
        // Mask 2 leaves the third argument at its default value.
        this.store = cacheStore.createEntry("inplace-text", null, CachePolicy.Default.INSTANCE);
    }

    @Override
    public kotlinx.coroutines.flow.Flow observe() {
        return store.observe();
    }

    @Override
    public String get() {
        // The cast assumes the entry holds a String or null, which is the only type this class
        // writes.
        return (String) store.get();
    }

    @Override
    public void set(Object obj) {
        // The untyped setter casts first, so a non-String argument throws ClassCastException and
        // nothing is stored.
        store.set((String) obj);
    }

    public void setText(String inPlaceText) {
        store.set(inPlaceText);
    }

}
