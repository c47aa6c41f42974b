/*
 * Wires the objects that sort and store items inside group tabs, each built lazily on first use
 * and then cached for the life of this module. GroupKeyStore sits on the core preferences store.
 * MemoryOrdersRepository and ZoneGroupItemKeysStore both sit on the core cache store, and
 * GroupRepositorySelector joins those two. GroupFlowProvider, CachedListRepository and
 * SaveGroupItemsUseCase are each given the same GroupKeyStore and GroupRepositorySelector
 * instances. The public getters hand out the Lazy wrappers themselves, so other modules can pass
 * them along and leave building to whoever reads them first.
 */
package app.grouplist;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Lazy;
import kotlin.LazyKt;

import app.core.CoreModule;
import app.baseid.BaseIdModule;

/**
 * DI-модуль сортировки содержимого вкладок и сохранения видимости/кеширования зоновых вкладок.
 */
public final class GroupItemsSortDi {
    /**
     * Source of the cache store and the preferences store that the leaf objects below are built
     * on.
     */
    private final CoreModule coreModule;
    /**
     * Read only for its helper provider, which is passed to GroupFlowProvider.
     */
    private final BaseIdModule baseIdModule;
    /**
     * Each Lazy uses LazyKt.lazy's default synchronized mode, so its factory runs at most once per
     * module instance and every reader gets the same object.
     */
    private final Lazy groupItemsSorter$delegate;
    private final Lazy groupItemsUseCase$delegate;
    private final Lazy itemsSorter$delegate;
    private final Lazy itemsSource$delegate;
    private final Lazy visibilityRepository$delegate;
    private final Lazy groupsSource$delegate;
    private final Lazy groupItemsCache$delegate;
    private final Lazy zoneGroupItemKeysStore$delegate;

    /**
     * Создаёт модуль сортировки элементов внутри вкладок.
     */
    public GroupItemsSortDi(CoreModule coreModule, BaseIdModule baseIdModule) {
        Intrinsics.checkNotNullParameter(coreModule, "coreModule");
        Intrinsics.checkNotNullParameter(baseIdModule, "baseIdModule");
        this.coreModule = coreModule;
        this.baseIdModule = baseIdModule;
        GroupItemsSortDi di = this;
        // Nothing is built here; a factory runs on the first getValue. That makes the order of
        // these assignments irrelevant. Each lambda captures this module to reach the other lazies
        // through the private getters.
        this.groupItemsUseCase$delegate = LazyKt.lazy(() -> createGroupFlowProvider(di));
        this.itemsSorter$delegate = LazyKt.lazy(() -> createCachedListRepository(di));
        this.visibilityRepository$delegate = LazyKt.lazy(() -> createSaveGroupItemsUseCase(di));
        this.groupItemsSorter$delegate = LazyKt.lazy(() -> createGroupItemsSorter());
        this.itemsSource$delegate = LazyKt.lazy(() -> createGroupRepositorySelector(di));
        this.groupItemsCache$delegate = LazyKt.lazy(() -> createGroupItemsCache(di));
        this.zoneGroupItemKeysStore$delegate = LazyKt.lazy(() -> createZoneGroupItemKeysStore(di));
        this.groupsSource$delegate = LazyKt.lazy(() -> createGroupKeyStore(di));
    }

    /**
     * Returns the Lazy rather than its value, so a caller such as ZoneGroupsDi can hold on to it
     * without forcing CachedListRepository and its dependencies to be built.
     */
    public final Lazy getItemsSorter() {
        return this.itemsSorter$delegate;
    }

    public final Lazy getGroupItemsUseCase() {
        return this.groupItemsUseCase$delegate;
    }

    /**
     * Despite the getter's name, this Lazy builds SaveGroupItemsUseCase.
     */
    public final Lazy getVisibilityRepository() {
        return this.visibilityRepository$delegate;
    }

    /**
     * GroupItemsSorter needs no dependencies, so forcing this Lazy builds nothing else.
     */
    public final Lazy getGroupItemsSorter() {
        return this.groupItemsSorter$delegate;
    }

    /**
     * Forcing this value first builds MemoryOrdersRepository and ZoneGroupItemKeysStore. Each is
     * built once, so every consumer shares the same selector.
     */
    private final GroupRepositorySelector getItemsSource() {
        return (GroupRepositorySelector) this.itemsSource$delegate.getValue();
    }

    private final GroupKeyStore getGroupsSource() {
        return (GroupKeyStore) this.groupsSource$delegate.getValue();
    }

    private final MemoryOrdersRepository getGroupItemsCache() {
        return (MemoryOrdersRepository) this.groupItemsCache$delegate.getValue();
    }

    private final ZoneGroupItemKeysStore getZoneGroupItemKeysStore() {
        return (ZoneGroupItemKeysStore) this.zoneGroupItemKeysStore$delegate.getValue();
    }

    private static final GroupFlowProvider createGroupFlowProvider(GroupItemsSortDi di) {
        // The only factory that also reads the base id module. Building it forces GroupKeyStore
        // and GroupRepositorySelector if they do not exist yet.
        return new GroupFlowProvider(di.getGroupsSource(), di.getItemsSource(), di.baseIdModule.getHelperProvider());
    }

    private static final CachedListRepository createCachedListRepository(GroupItemsSortDi di) {
        return new CachedListRepository(di.getGroupsSource(), di.getItemsSource());
    }

    private static final SaveGroupItemsUseCase createSaveGroupItemsUseCase(GroupItemsSortDi di) {
        return new SaveGroupItemsUseCase(di.getGroupsSource(), di.getItemsSource());
    }

    private static final GroupItemsSorter createGroupItemsSorter() {
        return new GroupItemsSorter();
    }

    private static final GroupRepositorySelector createGroupRepositorySelector(GroupItemsSortDi di) {
        // The selector joins the cached items and the stored zone key order. Both come from
        // coreModule.getCacheStore().
        return new GroupRepositorySelector(di.getGroupItemsCache(), di.getZoneGroupItemKeysStore());
    }

    private static final MemoryOrdersRepository createGroupItemsCache(GroupItemsSortDi di) {
        return new MemoryOrdersRepository(di.coreModule.getCacheStore());
    }

    private static final ZoneGroupItemKeysStore createZoneGroupItemKeysStore(GroupItemsSortDi di) {
        return new ZoneGroupItemKeysStore(di.coreModule.getCacheStore());
    }

    private static final GroupKeyStore createGroupKeyStore(GroupItemsSortDi di) {
        // Unlike the two cache-backed pieces, the key store keeps its data in the preferences
        // store.
        return new GroupKeyStore(di.coreModule.getPreferencesStore());
    }
}
