package app.fenrino;

import kotlin.jvm.internal.Intrinsics;

import app.cache.CacheEntry;
import app.cache.CachePolicy;
import app.cache.CacheStore;
import kotlinx.coroutines.flow.Flow;

/**
 * Cache entry under the key "chat-hosts" with the default policy. Reads and writes go straight
 * through to it.
 */
public final class FenriNoRepository implements CacheEntry {
    private final CacheEntry cache;
    private final CacheStore cacheStore;

    public FenriNoRepository(CacheStore cacheStore) {
        Intrinsics.checkNotNullParameter(cacheStore, "cacheStore");
        this.cache = CacheStore.createCacheEntry$default(cacheStore, "chat-hosts", null, CachePolicy.Default.INSTANCE, 2, null);
        this.cacheStore = cacheStore;
    }

    @Override
    public Flow getFlow() {
        return this.cache.getFlow();
    }

    @Override
    public FenriNo get() {
        return (FenriNo) this.cache.get();
    }

    public void setFenriNo(FenriNo fenriNo) {
        this.cache.set(fenriNo);
    }

    /**
     * Untyped entry point. Anything other than FenriNo or null throws ClassCastException.
     */
    @Override
    public void set(Object value) {
        setFenriNo((FenriNo) value);
    }
}
