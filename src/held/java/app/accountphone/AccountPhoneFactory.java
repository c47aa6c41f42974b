/*
 * createStore assembles a ProfileStore from a Context. It gathers dependencies from several
 * component accessors and wraps each one as a ProfileEffect. It then passes them to
 * StoreFactory.create together with an initial state, two startup actions and a ProfileReducer.
 * The driver and bank providers are wrapped in lazy values, so their modules are resolved only
 * when first read.
 */
package app.accountphone;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

import ls.ProfileDependencies;

import kotlin.LazyKt;

import kotlin.collections.CollectionsKt;

import app.profile.ProfileComponents;

import app.component.AppComponentAccessorKt;

import s80.ProfileStore;

import s80.StoreFactory;

import app.user.UserComponents;

import ex.DriverModule;

import ex.DriverProvider;

import my.BankModule;

import my.BankProvider;

import ny.DriverComponents;

import ey.BankComponents;

import vx.ServiceLocator;

public abstract class AccountPhoneFactory {
    public static final ProfileStore createStore(Context context) {
        // A null context fails here, before any component lookup runs.
        Intrinsics.checkNotNullParameter(context, "<this>");
        var dependencies = new ProfileDependencies(ProfileComponents.getCoreModule(context));
        var analyticsTracker = new ProfileAnalyticsTracker(ProfileComponents.from(context).tracker());
        // The repository combines the service locator's profile API with the phone dependency from
        // the shared ProfileDependencies built above.
        var repository = new ProfileRepository(ServiceLocator.from(context).getProfileApi(), dependencies.getPhone());
        var api = new ProfileApi(ServiceLocator.from(context).getApi());
        var itemsSource = new ProfileItemsSource(dependencies.getItems());
        var detailsSource = new ProfileDetailsSource(dependencies.getDetails());
        var avatarSource = new ProfileAvatarSource(dependencies.getAvatar());
        var bankSource = new ProfileBankSource(dependencies.getBank());
        var settings = UserComponents.from(context).getSettings();
        var cache = AppComponentAccessorKt.getAppComponent(context).getCache();
        var cacheKeys = AppComponentAccessorKt.getAppComponent(context).getCacheKeys();
        // provideDriver runs on the first read of driverProvider, not at this line, so the
        // DriverModule lookup is deferred; bankProvider defers BankModule the same way.
        var driverProvider = LazyKt.lazy(() -> provideDriver(context));
        var bankProvider = LazyKt.lazy(() -> provideBank(context));
        var driverLazy = DriverComponents.from(context).getLazy();
        var bankLazy = BankComponents.from(context).getLazy();
        // The store-factory effect goes last in the list and receives both the locally built lazy
        // providers and the lazies supplied by DriverComponents and BankComponents.
        var effects = CollectionsKt.listOf(new ProfileEffect[]{analyticsTracker, repository, api, itemsSource, detailsSource, avatarSource, bankSource, new ProfileStoreFactory(settings, cacheKeys, cache, driverProvider, bankProvider, driverLazy, bankLazy)});
        // Mask 1 makes ProfileState ignore the null argument and start with empty items; the
        // startup actions are listed as reset followed by refresh.
        return StoreFactory.create(new ProfileState(null, 1, null), CollectionsKt.listOf(new ProfileAction[]{ProfileAction.Screen.ProfileActionReset.INSTANCE, ProfileAction.ProfileActionRefresh.INSTANCE}), effects, new ProfileReducer());
    }

    private static final DriverProvider provideDriver(Context context) {
        return DriverModule.from(context).provide();
    }

    private static final BankProvider provideBank(Context context) {
        return BankModule.from(context).provide();
    }
}
