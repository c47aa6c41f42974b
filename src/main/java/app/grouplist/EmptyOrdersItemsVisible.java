/*
 * Keeps one Boolean in the cache store under "empty-orders-group-items-visible", used for the
 * orders tab's empty-state visibility. Reads and observation pass to the inner entry. set and
 * setVisible both write through it, and GroupRepositoryRouter returns this object for ORDERS.
 */
package app.grouplist;

import kotlin.jvm.internal.Intrinsics;

import app.cache.CacheEntry;
import app.cache.CachePolicy;
import app.cache.CacheStore;

import kotlinx.coroutines.flow.Flow;

/**
 * Репозиторий состояния видимости/пустоты для раздела заказов.
 */
public final class EmptyOrdersItemsVisible implements CacheEntry<Boolean> {
    private final CacheStore cacheStore;
    private final CacheEntry<Boolean> store;

    /**
     * Создаёт репозиторий пустого состояния заказов.
     */
    public EmptyOrdersItemsVisible(CacheStore cacheStore) {
        Intrinsics.checkNotNullParameter(cacheStore, "cacheStore");
        this.cacheStore = cacheStore;
        // The zones counterpart uses a different key, so the two flags are stored apart.
        this.store = cacheStore.createEntry("empty-orders-group-items-visible", null, CachePolicy.Default.INSTANCE);
    }

    @Override // rg.CacheEntry
    public Flow<Boolean> observe() {
        return this.store.observe();
    }

    @Override // rg.CacheEntry
    public Boolean get() {
        return this.store.get();
    }

    public void setVisible(Boolean bool) {
        this.store.set(bool);
    }

    @Override // rg.CacheEntry
    public void set(Boolean bool) {
        // Routes the interface write through setVisible, so either call updates the same entry.
        setVisible(bool);
    }
}
