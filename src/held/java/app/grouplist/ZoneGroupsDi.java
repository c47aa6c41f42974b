/*
 * Wires the repositories that load tab lists and the items inside tabs, each built lazily once per
 * module. GroupListCache lives on the core cache store, and OrderGroupRemoteSource uses the core
 * HTTP client. GroupsRepository combines the list cache with two Lazy wrappers taken from
 * GroupItemsSortDi. MemoryVolumeRepository combines the remote source with the same list cache, so
 * both repositories share one GroupListCache instance.
 */
package app.grouplist;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Lazy;
import kotlin.LazyKt;

import app.core.CoreModule;
import app.baseid.BaseIdModule;

/**
 * DI-модуль обновления списков вкладок и элементов вкладок зон.
 */
public final class ZoneGroupsDi {
    private final CoreModule coreModule;
    /**
     * Supplies Lazy wrappers rather than built objects, so sort-module pieces are built only when
     * GroupsRepository reads them.
     */
    private final GroupItemsSortDi groupItemsSortDi;
    private final BaseIdModule baseIdModule;
    private final Lazy groupItemsRepository$delegate;
    private final Lazy groupsRepository$delegate;
    private final Lazy groupItemsCache$delegate;
    private final Lazy groupListCache$delegate;

    /**
     * Создаёт модуль загрузки вкладок и их содержимого.
     */
    public ZoneGroupsDi(CoreModule coreModule, GroupItemsSortDi groupItemsSortDi, BaseIdModule baseIdModule) {
        Intrinsics.checkNotNullParameter(coreModule, "coreModule");
        Intrinsics.checkNotNullParameter(groupItemsSortDi, "groupItemsSortDi");
        Intrinsics.checkNotNullParameter(baseIdModule, "baseIdModule");
        this.coreModule = coreModule;
        this.groupItemsSortDi = groupItemsSortDi;
        this.baseIdModule = baseIdModule;
        ZoneGroupsDi di = this;
        // Factories run on first getValue, so the assignment order here does not matter.
        this.groupsRepository$delegate = LazyKt.lazy(() -> createGroupsRepository(di));
        this.groupItemsRepository$delegate = LazyKt.lazy(() -> createMemoryVolumeRepository(di));
        this.groupListCache$delegate = LazyKt.lazy(() -> createGroupListCache(di));
        // Despite the field name, this Lazy builds OrderGroupRemoteSource on the HTTP client.
        this.groupItemsCache$delegate = LazyKt.lazy(() -> createOrderGroupRemoteSource(di));
    }

    public final Lazy getGroupsRepository() {
        return this.groupsRepository$delegate;
    }

    public final Lazy getGroupItemsRepository() {
        return this.groupItemsRepository$delegate;
    }

    private final GroupListCache getGroupListCache() {
        return (GroupListCache) this.groupListCache$delegate.getValue();
    }

    private final OrderGroupRemoteSource getGroupItemsCache() {
        return (OrderGroupRemoteSource) this.groupItemsCache$delegate.getValue();
    }

    private static final GroupsRepository createGroupsRepository(ZoneGroupsDi zoneGroupsDi) {
        // Passes the sort module's CachedListRepository and GroupItemsSorter as unforced Lazy
        // objects, together with the shared list cache and the helper provider.
        return new GroupsRepository(zoneGroupsDi.getGroupListCache(), zoneGroupsDi.groupItemsSortDi.getItemsSorter(), zoneGroupsDi.baseIdModule.getHelperProvider(), zoneGroupsDi.groupItemsSortDi.getGroupItemsSorter());
    }

    private static final MemoryVolumeRepository createMemoryVolumeRepository(ZoneGroupsDi zoneGroupsDi) {
        // Forcing this builds both the remote source and the list cache if they do not exist yet.
        // The cache is the same instance GroupsRepository receives.
        return new MemoryVolumeRepository(zoneGroupsDi.getGroupItemsCache(), zoneGroupsDi.getGroupListCache());
    }

    private static final GroupListCache createGroupListCache(ZoneGroupsDi zoneGroupsDi) {
        return new GroupListCache(zoneGroupsDi.coreModule.getCacheStore());
    }

    private static final OrderGroupRemoteSource createOrderGroupRemoteSource(ZoneGroupsDi zoneGroupsDi) {
        return new OrderGroupRemoteSource(zoneGroupsDi.coreModule.getHttpClient());
    }
}
