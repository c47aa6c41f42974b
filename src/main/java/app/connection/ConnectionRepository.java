/*
 * Adapts a cache store entry keyed "connection" into a typed holder of ConnectionInfo, forwarding
 * observe, get and set to that entry.
 */
package app.connection;

import app.cache.CacheEntry;
import app.cache.CacheStore;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.flow.Flow;

public final class ConnectionRepository implements CacheEntry {
    private final CacheStore cacheStore;
    private final CacheEntry delegate;

    public ConnectionRepository(CacheStore cacheStore) {
        Intrinsics.checkNotNullParameter(cacheStore, "cacheStore");
        // both optional arguments take their defaults
        this.delegate = cacheStore.createEntry("connection");
        this.cacheStore = cacheStore;
    }

    @Override
    public Flow observe() {
        return this.delegate.observe();
    }

    @Override
    public ConnectionInfo get() {
        return (ConnectionInfo) this.delegate.get();
    }

    public void setConnection(ConnectionInfo connection) {
        this.delegate.set(connection);
    }

    /**
     * Generic setter from CacheEntry; a non-null value that is not a ConnectionInfo fails the cast
     * with ClassCastException before anything is stored.
     */
    @Override
    public void set(Object value) {
        setConnection((ConnectionInfo) value);
    }
}
