package app.grouplist;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import nz.GroupSection;

import app.cache.CacheEntry;
import rg.CacheSerializers;
import app.cache.CacheStore;

import kotlinx.coroutines.flow.Flow;

/**
 * Хранилище текущего порядка и набора ключей вкладок зон.
 */
public final class ZoneGroupItemKeysStore implements CacheEntry<List<GroupSection.Key>> {
    private final CacheStore cacheStore;
    private final CacheEntry<List<GroupSection.Key>> store;

    /**
     * Создаёт хранилище ключей вкладок зон.
     */
    public ZoneGroupItemKeysStore(CacheStore cacheStore) {
        Intrinsics.checkNotNullParameter(cacheStore, "cacheStore");
        this.cacheStore = cacheStore;
        // The key must stay unique within cacheStore, or another entry would overwrite the stored
        // key order.
        this.store = CacheStore.entry$default(cacheStore, "zones-group-item-keys", null, CacheSerializers.Default.INSTANCE, 2, null);
    }

    @Override // rg.CacheEntry
    public Flow<List<GroupSection.Key>> observe() {
        return this.store.observe();
    }

    @Override // rg.CacheEntry
    public List<GroupSection.Key> get() {
        return this.store.get();
    }

    /**
     * set() forwards here. The whole list is replaced each time; nothing is merged with the stored
     * list.
     */
    public void setItemKeys(List<GroupSection.Key> list) {
        this.store.set(list);
    }

    /**
     * Delegates to setItemKeys so both write paths behave the same.
     */
    @Override // rg.CacheEntry
    public void set(List<GroupSection.Key> list) {
        setItemKeys(list);
    }
}
