/*
 * Wraps the "panic-availability" entry of a cache store as a Boolean value. observe passes the
 * entry's Flow through unchanged.
 */
package app.nortabex;

import app.cache.CacheEntry;
import app.cache.CacheStore;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.Flow;

public final class AvailabilityCache implements CacheEntry {

    private final CacheEntry availability;
    private final CacheStore cacheStore;

    public AvailabilityCache(CacheStore cacheStore) {
        Intrinsics.checkNotNullParameter(cacheStore, "cacheStore");
        this.availability = cacheStore.createEntry("panic-availability");
        this.cacheStore = cacheStore;
    }

    @Override
    public Flow observe() {
        return this.availability.observe();
    }

    @Override
    public Boolean get() {
        return (Boolean) this.availability.get();
    }

    public void setAvailability(Boolean bool) {
        this.availability.set(bool);
    }

    /**
     * The untyped set from CacheEntry casts to Boolean, so a value of any other type throws
     * ClassCastException.
     */
    @Override
    public void set(Object value) {
        setAvailability((Boolean) value);
    }
}
