/*
 * Assembles the order-groups store from modules looked up through the Android Context. It resolves
 * each module once, wraps the costlier sources in kotlin lazy holders, and builds six dispatchers
 * from them. It then passes an initial OrderGroupsState with default values, a one-element command
 * list, the dispatchers and a new OrderGroupsExecutor to StoreFactory.create. Each call builds a
 * separate store with its own lazy holders.
 */
package app.ordergroups;

import android.content.Context;

import app.grouplist.GroupItemsSortDi;
import app.grouplist.GroupItemsSortDiKt;
import app.grouplist.GroupListDi;
import app.grouplist.GroupListDiKt;
import app.grouplist.GroupListInteractor;
import app.grouplist.GroupsFactory;
import app.grouplist.GroupListCache;
import app.grouplist.ZoneGroupsDi;
import app.grouplist.GroupsDi;
import app.grouplist.GroupsDiKt;

import app.repository.SystemParametersKt;
import app.repository.SystemParametersModule;

import fz.FilterComponent;
import fz.FilterComponentsKt;

import app.core.CoreModule;
import app.profile.ProfileComponents;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import s80.ProfileStore;
import s80.StoreFactory;

import app.component.AppComponent;
import app.component.AppComponentAccessorKt;

import kotlin.Lazy;
import kotlin.LazyKt;

import app.module.BaseModule;
import app.user.UserComponents;

import kotlin.collections.CollectionsKt;

import app.autoassign.AutoAssignModules;

public abstract class OrderGroupsStoreFactory {

    /**
     * The Context must be non-null. Every module is fetched from it before any dispatcher exists,
     * so a lookup failure stops creation before the store is built.
     */
    public static final ProfileStore createOrderGroupsStore(Context context) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        CoreModule coreModule = ProfileComponents.getCoreModule(context);
        AppComponent appComponent = AppComponentAccessorKt.getAppComponent(context);
        BaseModule baseModule = UserComponents.get(context);
        FilterComponent filterComponent = FilterComponentsKt.getFilterComponent(context);
        GroupsDi groupsDi = GroupsDiKt.createGroupsDi(context);
        GroupItemsSortDi groupItemsSortDi = GroupItemsSortDiKt.createGroupItemsSortDi(context);
        GroupListDi groupListDi = GroupListDiKt.createGroupListDi(context);
        ZoneGroupsDi zoneGroupsDi = GroupsFactory.createRepositories(context);
        SystemParametersModule systemParametersModule =
          SystemParametersKt.getModule(context);
        // Each lazy holder computes its value once, on first access. The same two holders go to
        // both GroupListDispatcher and AutoAssignMessageDispatcher, so both dispatchers share one
        // SettingsSource and one AutoAssignSource.
        Lazy settingsSourceLazy = LazyKt.lazy(() -> createSettingsSource(systemParametersModule));
        Lazy menuSourceLazy = LazyKt.lazy(() -> createAutoAssignSource(coreModule, appComponent));

        // Six dispatchers in a fixed order. Only GroupListDispatcher receives the
        // GroupListInteractor, through a lazy holder of its own; the others receive repositories
        // and sources directly.
        List dispatchers = CollectionsKt.listOf(
          new OrderGroupsDispatcher[]{
                new GroupListDispatcher(LazyKt.lazy(
                  () -> createStateSource(coreModule, groupItemsSortDi, groupsDi, groupListDi)),
                  settingsSourceLazy, menuSourceLazy),
                new GroupItemsDispatcher(groupListDi.getGroupItemsSource(), groupListDi.getGroupListRepository()),
                new GroupsDispatcher(groupsDi.getGroupsRepository(), groupsDi.getGroupsSource()),
                new AutoAssignFiltersDispatcher(zoneGroupsDi.getGroupItemsRepository(), filterComponent.getFilterRepository(),
                  AutoAssignModules.createAutoAssignModule(context).getAutoAssignRepository()),
                new ProfileDispatcher(groupsDi.getGroupsSettings(), coreModule.getProfileRepository(),
                  coreModule.getProfileSettings()),
                new AutoAssignMessageDispatcher(menuSourceLazy, settingsSourceLazy,
                  baseModule.getMessageSource())});

        // Flag value 7 sets all three default bits, so the start state holds a new empty-argument
        // ProfileItems and two false flags. StopSoundsCommand is the only element of the command
        // list passed alongside it.
        return StoreFactory.create(new OrderGroupsState(null, false, false, 7, null), CollectionsKt.listOf(
          OrderGroupsCommand.StopSoundsCommand.INSTANCE), dispatchers, new OrderGroupsExecutor());
    }

    private static final gn.SettingsSource createSettingsSource(
      SystemParametersModule systemParametersModule) {
        return new gn.SettingsSource(systemParametersModule.createSourceHolder());
    }

    private static final app.menu2.AutoAssignSource createAutoAssignSource(CoreModule coreModule,
      AppComponent appComponent) {
        return new app.menu2.AutoAssignSource(coreModule.getPreferencesStore(), appComponent.getFileStore());
    }

    /**
     * Builds a new GroupListCache around the core cache store on each call. The lazy holder in
     * createOrderGroupsStore limits this to one call per store.
     */
    private static final GroupListInteractor createStateSource(CoreModule coreModule,
      GroupItemsSortDi groupItemsSortDi, GroupsDi groupsDi, GroupListDi groupListDi) {
        return new GroupListInteractor(new GroupListCache(coreModule.getCacheStore()),
          groupItemsSortDi.getGroupItemsUseCase(), groupsDi.getGroupsProvider(),
          groupListDi.getGroupListDataSource(), groupItemsSortDi.getGroupItemsSorter());
    }
}
