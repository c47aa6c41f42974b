/*
 * Exposes the cached group list as a CacheEntry held under the key "group-list" in the cache
 * store. Reads and observation pass straight to the inner entry. Both setGroupList and the
 * interface's set write through the same entry.
 */
package app.grouplist;

import nz.GroupList;

import app.cache.CacheEntry;
import rg.CacheSerializers;
import app.cache.CacheStore;

import kotlinx.coroutines.flow.Flow;

import kotlin.jvm.internal.Intrinsics;

/**
 * Кеш списка вкладок группировки.
 */
public final class GroupListCache implements CacheEntry<GroupList> {
    private final CacheStore cacheStore;
    private final CacheEntry<GroupList> store;

    /**
     * Создаёт кеш списка вкладок.
     */
    public GroupListCache(CacheStore cacheStore) {
        Intrinsics.checkNotNullParameter(cacheStore, "cacheStore");
        this.cacheStore = cacheStore;
        // Unlike the Boolean and tab entries in this package, which use createEntry with
        // CachePolicy.Default, this entry goes through entry$default with
        // CacheSerializers.Default. The null argument is left to the default selected by the mask
        // 2.
        this.store = CacheStore.entry$default(cacheStore, "group-list", null, CacheSerializers.Default.INSTANCE, 2, null);
    }

    @Override // rg.CacheEntry
    public Flow<GroupList> observe() {
        return this.store.observe();
    }

    @Override // rg.CacheEntry
    public GroupList get() {
        return this.store.get();
    }

    public void setGroupList(GroupList groupList) {
        this.store.set(groupList);
    }

    @Override // rg.CacheEntry
    public void set(GroupList groupList) {
        // Routes the interface write through setGroupList, so either call stores the same value.
        setGroupList(groupList);
    }
}
