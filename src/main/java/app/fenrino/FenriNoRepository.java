/*
 * Keeps the current FenriNo in a cache entry named "chat-hosts" created on the given cache store,
 * and exposes it as a CacheEntry whose observe, get and set all forward to that entry.
 */
package app.fenrino;

import kotlin.jvm.internal.Intrinsics;

import app.cache.CacheEntry;
import app.cache.CachePolicy;
import app.cache.CacheStore;

public final class FenriNoRepository implements CacheEntry<FenriNo> {
    private final CacheEntry<FenriNo> cache;
    private final CacheStore cacheStore;

    public FenriNoRepository(CacheStore cacheStore) {
        Intrinsics.checkNotNullParameter(cacheStore, "cacheStore");
        this.cache = cacheStore.createEntry("chat-hosts", null, CachePolicy.Default.INSTANCE);
        this.cacheStore = cacheStore;
    }

    @Override
    public kotlinx.coroutines.flow.Flow<FenriNo> observe() {
        return this.cache.observe();
    }

    @Override
    public FenriNo get() {
        return this.cache.get();
    }

    public void setFenriNo(FenriNo fenriNo) {
        // Unlike FenriNoWriter.saveFenriNo, this method itself performs no null check on its
        // argument.
        this.cache.set(fenriNo);
    }

    /**
     * Same as setFenriNo.
     */
    @Override
    public void set(FenriNo value) {
        setFenriNo(value);
    }
}
