package app.session2;

import kotlin.jvm.internal.Intrinsics;

import app.cache.CacheEntry;
import app.cache.CachePolicy;
import app.cache.CacheStore;

import kotlinx.coroutines.flow.Flow;

public final class MemorySessionStore implements CacheEntry<Session> {
    private final CacheEntry<Session> cache;
    private final CacheStore cacheStore;

    public MemorySessionStore(CacheStore cacheStore) {
        Intrinsics.checkNotNullParameter(cacheStore, "cacheStore");
        // Every store built on a given cacheStore asks for the same "session" entry with
        // the default policy, which keeps it in memory.
        this.cache = cacheStore.createEntry("session", null, CachePolicy.Default.INSTANCE);
        this.cacheStore = cacheStore;
    }

    @Override
    public Flow<Session> observe() {
        return this.cache.observe();
    }

    @Override
    public Session get() {
        return this.cache.get();
    }

    public void setSession(Session session) {
        this.cache.set(session);
    }

    /**
     * Delegates to setSession, so both write paths reach the same cache entry.
     */
    @Override
    public void set(Session session) {
        setSession(session);
    }
}
