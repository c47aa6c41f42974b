/*
 * Wires the first-tab objects, each built lazily once per module. FirstGroupPreferences sits on
 * the core preferences store, and FirstGroupCache sits on the core cache store.
 * MemoryFirstRepository, RepositorySync and SaveGroupTabUseCase are each built from the same
 * preferences and cache instances. Public getters return the Lazy wrappers themselves, so nothing
 * is built until a consumer reads one.
 */
package app.grouplist;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Lazy;
import kotlin.LazyKt;

import app.core.CoreModule;

/**
 * DI-модуль списка вкладок группировки и кеширования первой вкладки.
 */
public final class GroupListDi {
    private final CoreModule coreModule;
    private final Lazy groupListRepository$delegate;
    private final Lazy groupItemsSource$delegate;
    private final Lazy groupListApi$delegate;
    private final Lazy groupListDataSource$delegate;
    private final Lazy firstGroupCache$delegate;

    /**
     * Создаёт модуль списка вкладок.
     */
    public GroupListDi(CoreModule coreModule) {
        Intrinsics.checkNotNullParameter(coreModule, "coreModule");
        this.coreModule = coreModule;
        GroupListDi di = this;
        // The order of these assignments does not matter, since each factory runs only on its
        // first getValue.
        this.groupListRepository$delegate = LazyKt.lazy(() -> createMemoryFirstRepository(di));
        this.groupListDataSource$delegate = LazyKt.lazy(() -> createRepositorySync(di));
        this.groupItemsSource$delegate = LazyKt.lazy(() -> createSaveGroupTabUseCase(di));
        this.firstGroupCache$delegate = LazyKt.lazy(() -> createFirstGroupCache(di));
        // Despite the field name, this Lazy builds FirstGroupPreferences on the preferences store.
        this.groupListApi$delegate = LazyKt.lazy(() -> createFirstGroupPreferences(di));
    }

    public final Lazy getGroupListRepository() {
        return this.groupListRepository$delegate;
    }

    /**
     * Despite the getter's name, this Lazy builds SaveGroupTabUseCase.
     */
    public final Lazy getGroupItemsSource() {
        return this.groupItemsSource$delegate;
    }

    public final Lazy getGroupListDataSource() {
        return this.groupListDataSource$delegate;
    }

    private final FirstGroupPreferences getGroupListApi() {
        return (FirstGroupPreferences) this.groupListApi$delegate.getValue();
    }

    private final FirstGroupCache getFirstGroupCache() {
        return (FirstGroupCache) this.firstGroupCache$delegate.getValue();
    }

    private static final MemoryFirstRepository createMemoryFirstRepository(GroupListDi groupListDi) {
        // Forcing any of the three public lazies builds the shared preferences and cache objects
        // on first use. The other two then reuse those objects.
        return new MemoryFirstRepository(groupListDi.getGroupListApi(), groupListDi.getFirstGroupCache());
    }

    private static final RepositorySync createRepositorySync(GroupListDi groupListDi) {
        return new RepositorySync(groupListDi.getGroupListApi(), groupListDi.getFirstGroupCache());
    }

    private static final SaveGroupTabUseCase createSaveGroupTabUseCase(GroupListDi groupListDi) {
        return new SaveGroupTabUseCase(groupListDi.getGroupListApi(), groupListDi.getFirstGroupCache());
    }

    private static final FirstGroupCache createFirstGroupCache(GroupListDi groupListDi) {
        return new FirstGroupCache(groupListDi.coreModule.getCacheStore());
    }

    private static final FirstGroupPreferences createFirstGroupPreferences(GroupListDi groupListDi) {
        return new FirstGroupPreferences(groupListDi.coreModule.getPreferencesStore());
    }
}
