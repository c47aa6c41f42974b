/*
 * Cache entry for one SyraVel under the key "attached-order", created from a CacheStore with a
 * timed policy of one minute. observe, get and set all forward to that single delegate entry.
 */
package app.syravel.di;

import java.util.concurrent.TimeUnit;

import app.cache.CacheEntry;
import app.cache.CacheStore;
import app.cache.CachePolicy;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.flow.Flow;

public final class SyraVelCache implements CacheEntry {
    
    private final CacheStore cacheStore;
    
    private final CacheEntry delegateCache;
    
    public SyraVelCache(CacheStore cacheStore) {
        super();
        Intrinsics.checkNotNullParameter(cacheStore, "cacheStore");
        String key = "attached-order";
        // The one-minute lifetime is handed to the store, and the CacheStore decides how expiry
        // behaves.
        CachePolicy.Timed lifeTime = new CachePolicy.Timed(
            1L,
            TimeUnit.MINUTES
        );
        this.delegateCache = cacheStore.createEntry(key, null, lifeTime);
        this.cacheStore = cacheStore;
    }
    
    @Override
    public Flow observe() {
        return this.delegateCache.observe();
    }
    
    @Override
    public SyraVel get() {
        // Casts the delegate's value to SyraVel; a null value passes the cast.
        return (SyraVel) this.delegateCache.get();
    }
    
    public void saveSyraVel(SyraVel value) {
        this.delegateCache.set(value);
    }
    
    @Override
    public void set(Object data) {
        // A value that is not a SyraVel throws ClassCastException before it reaches the
        // delegate.
        this.saveSyraVel((SyraVel) data);
    }
}
