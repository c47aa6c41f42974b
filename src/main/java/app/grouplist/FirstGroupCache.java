/*
 * Caches one GroupTab value under the key "first-group" in the cache store. Reads and observation
 * pass to the inner entry, and set and setFirstGroup both write through it. GroupListDi shares a
 * single instance of it among the repositories it builds.
 */
package app.grouplist;

import app.grouplist.model.GroupTab;

import app.cache.CacheEntry;
import app.cache.CachePolicy;
import app.cache.CacheStore;

import kotlinx.coroutines.flow.Flow;

import kotlin.jvm.internal.Intrinsics;

/**
 * Кеш первой вкладки группировки.
 */
public final class FirstGroupCache implements CacheEntry<GroupTab> {
    private final CacheStore cacheStore;
    private final CacheEntry<GroupTab> store;

    /**
     * Создаёт кеш первой вкладки.
     */
    public FirstGroupCache(CacheStore cacheStore) {
        Intrinsics.checkNotNullParameter(cacheStore, "cacheStore");
        this.cacheStore = cacheStore;
        // Built with the same createEntry form and CachePolicy.Default as the Boolean entries in
        // this package.
        this.store = cacheStore.createEntry("first-group", null, CachePolicy.Default.INSTANCE);
    }

    @Override // rg.CacheEntry
    public Flow<GroupTab> observe() {
        return this.store.observe();
    }

    @Override // rg.CacheEntry
    public GroupTab get() {
        return this.store.get();
    }

    public void setFirstGroup(GroupTab groupTab) {
        this.store.set(groupTab);
    }

    @Override // rg.CacheEntry
    public void set(GroupTab groupTab) {
        // Routes the interface write through setFirstGroup, so either call updates the same entry.
        setFirstGroup(groupTab);
    }
}
