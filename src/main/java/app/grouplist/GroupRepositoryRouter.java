/*
 * Chooses which empty-state flag to use based on the tab type. ORDERS maps to the orders flag and
 * ZONES to the zones flag, each returned as a plain CacheEntry of Boolean so callers can read,
 * observe or write it without knowing the type.
 */
package app.grouplist;

import app.grouplist.model.GroupTab;

import app.cache.CacheEntry;

import kotlin.NoWhenBranchMatchedException;

import kotlin.jvm.internal.Intrinsics;

/**
 * Роутер состояния отсутствия данных по типу вкладки.
 */
public final class GroupRepositoryRouter {
    private final EmptyOrdersItemsVisible ordersRepository;
    private final EmptyZonesItemsVisible zonesRepository;

    /**
     * Создаёт роутер по репозиториям заказов и зон.
     */
    public GroupRepositoryRouter(EmptyOrdersItemsVisible memoryOrdersRepository, EmptyZonesItemsVisible memoryZonesRepository) {
        Intrinsics.checkNotNullParameter(memoryOrdersRepository, "memoryOrdersRepository");
        Intrinsics.checkNotNullParameter(memoryZonesRepository, "memoryZonesRepository");
        this.ordersRepository = memoryOrdersRepository;
        this.zonesRepository = memoryZonesRepository;
    }

    /**
     * A null tab type fails the parameter check before the switch can run.
     */
    public final CacheEntry<Boolean> getRepository(GroupTab groupType) {
        Intrinsics.checkNotNullParameter(groupType, "groupType");
        switch (groupType) {
            case ORDERS:
                return this.ordersRepository;
            case ZONES:
                return this.zonesRepository;
            default:
                // Reached for any GroupTab constant other than ORDERS and ZONES; such a constant
                // would need its own entry added here.
                throw new NoWhenBranchMatchedException();
        }
    }
}
