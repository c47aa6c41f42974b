package app.grouplist

import app.cache.CacheEntry
import app.cache.CacheStore
import app.grouplist.model.GroupItem

/** The current order of the order tab's items (their keys) in memory: the order tab's counterpart of ZoneGroupItemKeysStore. */
class MemoryOrdersRepository(cacheStore: CacheStore) :
    CacheEntry<List<GroupItem>> by cacheStore.createEntry("orders-group-item-keys")
