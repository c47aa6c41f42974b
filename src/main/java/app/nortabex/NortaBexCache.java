/*
 * Wraps the "panic-status" entry of a cache store as a Boolean value. Reads cast the stored value,
 * and observe passes the entry's Flow through unchanged.
 */
package app.nortabex;

import app.cache.CacheEntry;
import app.cache.CacheStore;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.Flow;

public final class NortaBexCache implements CacheEntry {

    private final CacheStore cacheStore;
    private final CacheEntry nortaBex;

    public NortaBexCache(CacheStore cacheStore) {
        Intrinsics.checkNotNullParameter(cacheStore, "cacheStore");
        this.nortaBex = cacheStore.createEntry("panic-status");
        this.cacheStore = cacheStore;
    }

    @Override
    public Flow observe() {
        return this.nortaBex.observe();
    }

    @Override
    public Boolean get() {
        return (Boolean) this.nortaBex.get();
    }

    public void setNortaBex(Boolean bool) {
        this.nortaBex.set(bool);
    }

    /**
     * The untyped set casts to Boolean, so any other type throws ClassCastException.
     */
    @Override
    public void set(Object value) {
        setNortaBex((Boolean) value);
    }
}
