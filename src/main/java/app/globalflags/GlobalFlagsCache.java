/*
 * Adapts a CacheStore entry keyed "global-flags" into a typed store for GlobalFlags. Reads and
 * observation go straight to the entry, and the untyped set casts its argument before saving.
 */
package app.globalflags;

import app.cache.CacheEntry;
import app.cache.CachePolicy;
import app.cache.CacheStore;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.flow.Flow;

public final class GlobalFlagsCache implements CacheEntry {
    private final CacheStore cacheStore;

    private final CacheEntry entry;

    public GlobalFlagsCache(CacheStore cacheStore) {
        Intrinsics.checkNotNullParameter(cacheStore, "cacheStore");
        this.entry = cacheStore.createEntry("global-flags", null, CachePolicy.Default.INSTANCE);
        this.cacheStore = cacheStore;
    }

    @Override
    public Flow observe() {
        return this.entry.observe();
    }

    @Override
    public GlobalFlags get() {
        return (GlobalFlags) this.entry.get();
    }

    public void saveFlags(GlobalFlags globalFlags) {
        this.entry.set(globalFlags);
    }

    /**
     * Anything other than a GlobalFlags or null fails the cast with ClassCastException before it
     * reaches the entry.
     */
    @Override
    public void set(Object globalFlags) {
        saveFlags((GlobalFlags) globalFlags);
    }
}
