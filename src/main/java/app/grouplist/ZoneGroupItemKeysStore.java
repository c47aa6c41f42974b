/*
 * Keeps a list of GroupItem under the key "zones-group-item-keys" in the cache store. This is the
 * zone tab item order that GroupRepositorySelector reads alongside the cached items. Reads and
 * observation pass to the inner entry, and set and setItemKeys both write through it.
 */
package app.grouplist;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import app.grouplist.model.GroupItem;

import app.cache.CacheEntry;
import app.cache.CachePolicy;
import app.cache.CacheStore;

import kotlinx.coroutines.flow.Flow;

/**
 * Хранилище текущего порядка и набора ключей вкладок зон.
 */
public final class ZoneGroupItemKeysStore implements CacheEntry<List<GroupItem>> {
    private final CacheStore cacheStore;
    private final CacheEntry<List<GroupItem>> store;

    /**
     * Создаёт хранилище ключей вкладок зон.
     */
    public ZoneGroupItemKeysStore(CacheStore cacheStore) {
        Intrinsics.checkNotNullParameter(cacheStore, "cacheStore");
        this.cacheStore = cacheStore;
        // The key must stay distinct from the other entries on the shared cache store, which
        // GroupItemsSortDi also uses for MemoryOrdersRepository.
        this.store = cacheStore.createEntry("zones-group-item-keys", null, CachePolicy.Default.INSTANCE);
    }

    @Override // rg.CacheEntry
    public Flow<List<GroupItem>> observe() {
        return this.store.observe();
    }

    @Override // rg.CacheEntry
    public List<GroupItem> get() {
        return this.store.get();
    }

    public void setItemKeys(List<GroupItem> list) {
        this.store.set(list);
    }

    @Override // rg.CacheEntry
    public void set(List<GroupItem> list) {
        // Routes the interface write through setItemKeys, so either call replaces the same stored
        // list.
        setItemKeys(list);
    }
}
