/*
 * Keeps a table from feature classes to zero-argument Function0 factories, built once on the first
 * getServices() call and reused afterwards. Most values are shared constructor-reference
 * singletons that return a fresh object on each invoke; the SyncFeature and RouteFeature values
 * are lambdas that capture this registry and read the CoreModule and NavigatorDI given to the
 * constructor. The SyncFeature factory assembles a NetworkNavigator from app version, language, a
 * position reader and a lazily made OrderNavigator; the RouteFeature factory builds a SessionStore
 * from two stores, the current navigator gate and a tracker. Fetching the map runs no factory, so
 * nothing is created until a caller invokes a value.
 */
package app.di;

import address.AddressFeature;
import addressbook.AddressBook;
import ads.AdsConfig;
import analytics.AnalyticsFeature;
import appinfo.AppInfo;
import appinfo.AppInfoProvider;
import appinfo.LocaleInfo;
import appinfo.LocaleInfoProvider;
import auth.AuthFeature;
import autoassign.AutoAssignFeature;
import bridge.ChatNavigator;
import car.CarFeature;
import cart.CartFeature;
import cartdata.CartRepository;
import app.core.CoreModule;
import feedback.FeedbackFeature;
import filters.FiltersFeature;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import app.location.LocationModule;
import app.location.LocationModuleKt;
import locationfeature.LocationFeature;
import app.main.ActivityObserver;
import menu.MainNavigator;
import menufeature.MenuFeature;
import navigation2.NetworkNavigator;
import app.navigation2.OrderNavigator;
import navigation2.SessionStore;
import navigationparams.NavigationParams;
import app.navigator.NavigatorFeatureGate;
import navigatordi.NavigatorDI;
import nextorder.NextOrderFeature;
import notifications.NotificationFeature;
import onboarding.OnboardingFeature;
import order.OrderFeature;
import orderstatus.OrderStatusFeature;
import ordertracking.OrderTracker;
import payment.PaymentFeature;
import paymentmethods.PaymentMethods;
import permissions.PermissionsSet;
import product.LocalePrefs;
import product.ProductFeature;
import profile.ProfileFeature;
import app.repository.SystemParametersKt;
import resources.PhotoCameraNavigator;
import review.ReviewFeature;
import route.RouteFeature;
import search.SearchFeature;
import share.ShareHelper;
import support.SupportFeature;
import sync.SyncFeature;
import system.SystemFeature;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.TuplesKt;
import theme.ThemeHolder;
import kotlin.collections.MapsKt;
import app.ui.resources.WaypointIntentFactory;
import app.user.UserComponents;
import usersettings.UserSettings;
import voice.VoiceFeature;
import web.WebFeature;
import java.util.Map;

public final class ServiceRegistry {

    /**
     * Source of the Context and the feature store; read only inside the two lambda factories, at
     * the moment they are invoked, never during construction.
     */
    private final CoreModule coreModule;
    /**
     * Read only by createSessionStore, which takes whatever value gateFlow() holds at that call,
     * so different RouteFeature invocations can see different gates.
     */
    private final NavigatorDI navigatorDI;
    /**
     * Holds the service map; Kotlin's default lazy is synchronized, so concurrent first calls to
     * getServices() still build and share one map.
     */
    private final Lazy services;

    /**
     * Both arguments are checked for null before storing, so a missing dependency fails here
     * instead of later inside a factory; no factory or CoreModule call runs during construction.
     */
    public ServiceRegistry(CoreModule coreModule, NavigatorDI navigatorDI) {
        Intrinsics.checkNotNullParameter(coreModule, "coreModule");
        Intrinsics.checkNotNullParameter(navigatorDI, "navigatorDI");
        this.coreModule = coreModule;
        this.navigatorDI = navigatorDI;
        // Lazily built map from a feature class to the factory that creates its implementation.
        this.services = LazyKt.lazy(() -> {
            // Keys are Class objects, so lookups must use the exact class listed here, not a
            // subtype; mapOf keeps insertion order, and if a key were repeated only its last pair
            // would remain.
            return MapsKt.mapOf(
                TuplesKt.to(ActivityObserver.class, ServiceFactory21.INSTANCE),
                TuplesKt.to(WebFeature.class, ServiceFactory34.INSTANCE),
                TuplesKt.to(OrderFeature.class, ServiceFactory10.INSTANCE),
                TuplesKt.to(ProfileFeature.class, ServiceFactory16.INSTANCE),
                TuplesKt.to(ChatNavigator.class, ServiceFactory18.INSTANCE),
                TuplesKt.to(SearchFeature.class, ServiceFactory20.INSTANCE),
                TuplesKt.to(AddressFeature.class, ServiceFactory22.INSTANCE),
                TuplesKt.to(MenuFeature.class, ServiceFactory24.INSTANCE),
                TuplesKt.to(PaymentFeature.class, ServiceFactory26.INSTANCE),
                TuplesKt.to(AutoAssignFeature.class, ServiceFactory1.INSTANCE),
                TuplesKt.to(AnalyticsFeature.class, ServiceFactory3.INSTANCE),
                TuplesKt.to(AuthFeature.class, ServiceFactory5.INSTANCE),
                TuplesKt.to(ProductFeature.class, ServiceFactory7.INSTANCE),
                TuplesKt.to(FiltersFeature.class, ServiceFactory9.INSTANCE),
                TuplesKt.to(FeedbackFeature.class, ServiceFactory11.INSTANCE),
                TuplesKt.to(CartFeature.class, ServiceFactory13.INSTANCE),
                TuplesKt.to(OnboardingFeature.class, ServiceFactory15.INSTANCE),
                TuplesKt.to(LocationFeature.class, ServiceFactory17.INSTANCE),
                TuplesKt.to(MainNavigator.class, ServiceFactory19.INSTANCE),
                TuplesKt.to(NextOrderFeature.class, ServiceFactory23.INSTANCE),
                TuplesKt.to(AdsConfig.class, ServiceFactory25.INSTANCE),
                TuplesKt.to(ShareHelper.class, ServiceFactory27.INSTANCE),
                TuplesKt.to(PermissionsSet.class, ServiceFactory28.INSTANCE),
                TuplesKt.to(LocalePrefs.class, ServiceFactory29.INSTANCE),
                TuplesKt.to(SyncFeature.class, (Function0) () -> {
                    return createNetworkModule(this);
                }),
                TuplesKt.to(OrderTracker.class, ServiceFactory30.INSTANCE),
                TuplesKt.to(UserSettings.class, ServiceFactory31.INSTANCE),
                TuplesKt.to(VoiceFeature.class, ServiceFactory32.INSTANCE),
                TuplesKt.to(CarFeature.class, ServiceFactory33.INSTANCE),
                TuplesKt.to(ThemeHolder.class, ServiceFactory35.INSTANCE),
                TuplesKt.to(PhotoCameraNavigator.class, ServiceFactory36.INSTANCE),
                TuplesKt.to(AddressBook.class, ServiceFactory37.INSTANCE),
                TuplesKt.to(CartRepository.class, ServiceFactory38.INSTANCE),
                TuplesKt.to(PaymentMethods.class, ServiceFactory39.INSTANCE),
                TuplesKt.to(WaypointIntentFactory.class, ServiceFactory2.INSTANCE),
                TuplesKt.to(ReviewFeature.class, ServiceFactory4.INSTANCE),
                TuplesKt.to(RouteFeature.class, (Function0) () -> {
                    return createSessionStore(this);
                }),
                TuplesKt.to(NotificationFeature.class, ServiceFactory6.INSTANCE),
                TuplesKt.to(OrderStatusFeature.class, ServiceFactory8.INSTANCE),
                TuplesKt.to(SupportFeature.class, ServiceFactory12.INSTANCE),
                TuplesKt.to(SystemFeature.class, ServiceFactory14.INSTANCE)
            );
        });
    }

    /**
     * Static and given the registry explicitly so the map lambda can pass this; each call asks the
     * three providers again using coreModule's Context, then wraps the results in one
     * NavigationParams.
     */
    private static final NetworkNavigator createNetworkModule(ServiceRegistry serviceRegistry) {
        LocaleInfo localeInfo = LocaleInfoProvider.get(serviceRegistry.coreModule.getContext());
        AppInfo appInfo = AppInfoProvider.get(serviceRegistry.coreModule.getContext());
        LocationModule locationModule = LocationModuleKt.getLocationModule(serviceRegistry.coreModule.getContext());
        return new NetworkNavigator(new NavigationParams(
            appInfo.getVersionName(),
            localeInfo.getLanguage(),
            locationModule.getCurrentPositionReader(),
            LazyKt.lazy(() -> {
                return createDefaultConfig();
            })
        ));
    }

    /**
     * Returns a new OrderNavigator per call; its only use here is as the lazy initializer in
     * createNetworkModule.
     */
    private static final OrderNavigator createDefaultConfig() {
        return new OrderNavigator();
    }

    /**
     * Collects four dependencies in argument order; the gate value is cast to
     * NavigatorFeatureGate, so a value of another type makes this factory throw ClassCastException
     * when invoked.
     */
    private static final SessionStore createSessionStore(ServiceRegistry serviceRegistry) {
        return new SessionStore(
            serviceRegistry.coreModule.getFeatureStore(),
            UserComponents.from(serviceRegistry.coreModule.getContext()).getSettingsStore(),
            (NavigatorFeatureGate) serviceRegistry.navigatorDI.gateFlow().getValue(),
            SystemParametersKt.getModule(serviceRegistry.coreModule.getContext()).getTracker()
        );
    }

    /**
     * The first call builds the map without running any factory; later calls return that same
     * instance. The raw Map type means callers must cast values to Function0 before invoking.
     */
    public final Map getServices() {
        return (Map) this.services.getValue();
    }
}
