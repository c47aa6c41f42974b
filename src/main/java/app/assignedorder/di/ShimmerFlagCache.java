/*
 * Boolean cache entry stored under the key "assigned-order-shimmer" with the default cache policy;
 * observe, get and set all forward to one entry created from the CacheStore in the constructor.
 */
package app.assignedorder.di;

import app.cache.CacheEntry;
import app.cache.CacheStore;
import app.cache.CachePolicy;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.flow.Flow;

public final class ShimmerFlagCache implements CacheEntry {
    
    private final CacheStore cacheStore;
    
    private final CacheEntry delegateCache;
    
    public ShimmerFlagCache(CacheStore cacheStore) {
        super();
        Intrinsics.checkNotNullParameter(cacheStore, "cacheStore");
        String key = "assigned-order-shimmer";
        CachePolicy.Default lifeTime = CachePolicy.Default.INSTANCE;
        // The entry is created once per ShimmerFlagCache, so two instances make two createEntry
        // calls for the same key.
        this.delegateCache = cacheStore.createEntry(key, null, lifeTime);
        this.cacheStore = cacheStore;
    }
    
    @Override
    public Flow observe() {
        return this.delegateCache.observe();
    }
    
    @Override
    public Boolean get() {
        return (Boolean) this.delegateCache.get();
    }
    
    public void saveShimmerFlag(Boolean value) {
        this.delegateCache.set(value);
    }
    
    @Override
    public void set(Object data) {
        // A non-Boolean argument fails the cast with ClassCastException before it reaches the
        // delegate; null passes the cast.
        this.saveShimmerFlag((Boolean) data);
    }
}
