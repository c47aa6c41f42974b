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
import ie0.a_2;
import je0.t_2;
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
import td0.m_2;
import td0.n_2;
import td0.z_2;
import theme.ThemeHolder;
import ud0.m0;
import app.ui.resources.WaypointIntentFactory;
import user.UserComponents;
import usersettings.UserSettings;
import voice.VoiceFeature;
import web.WebFeature;
import java.util.Map;

public final class ServiceRegistry {

    /**
     * Used only by the SyncFeature and RouteFeature factories; none of the shared singleton
     * factories read it.
     */
    private final CoreModule coreModule;
    private final NavigatorDI navigatorDI;
    private final m_2 services;

    /**
     * Both arguments are stored for the two lambda factories, which read them only when invoked,
     * not during construction.
     */
    public ServiceRegistry(CoreModule coreModule, NavigatorDI navigatorDI) {
        t_2.g(coreModule, "coreModule");
        t_2.g(navigatorDI, "navigatorDI");
        this.coreModule = coreModule;
        this.navigatorDI = navigatorDI;
        // Lazily built map from a feature class to the factory that creates its implementation.
        this.services = n_2.a(() -> {
            // Most entries are shared, stateless singleton factories. The SyncFeature and
            // RouteFeature entries are lambdas that capture this so they can reach coreModule and
            // navigatorDI. Building these entries invokes none of the factories.
            return m0.k(
                z_2.a(ActivityObserver.class, ServiceFactory21.INSTANCE),
                z_2.a(WebFeature.class, ServiceFactory34.INSTANCE),
                z_2.a(OrderFeature.class, ServiceFactory10.INSTANCE),
                z_2.a(ProfileFeature.class, ServiceFactory16.INSTANCE),
                z_2.a(ChatNavigator.class, ServiceFactory18.INSTANCE),
                z_2.a(SearchFeature.class, ServiceFactory20.INSTANCE),
                z_2.a(AddressFeature.class, ServiceFactory22.INSTANCE),
                z_2.a(MenuFeature.class, ServiceFactory24.INSTANCE),
                z_2.a(PaymentFeature.class, ServiceFactory26.INSTANCE),
                z_2.a(AutoAssignFeature.class, ServiceFactory1.INSTANCE),
                z_2.a(AnalyticsFeature.class, ServiceFactory3.INSTANCE),
                z_2.a(AuthFeature.class, ServiceFactory5.INSTANCE),
                z_2.a(ProductFeature.class, ServiceFactory7.INSTANCE),
                z_2.a(FiltersFeature.class, ServiceFactory9.INSTANCE),
                z_2.a(FeedbackFeature.class, ServiceFactory11.INSTANCE),
                z_2.a(CartFeature.class, ServiceFactory13.INSTANCE),
                z_2.a(OnboardingFeature.class, ServiceFactory15.INSTANCE),
                z_2.a(LocationFeature.class, ServiceFactory17.INSTANCE),
                z_2.a(MainNavigator.class, ServiceFactory19.INSTANCE),
                z_2.a(NextOrderFeature.class, ServiceFactory23.INSTANCE),
                z_2.a(AdsConfig.class, ServiceFactory25.INSTANCE),
                z_2.a(ShareHelper.class, ServiceFactory27.INSTANCE),
                z_2.a(PermissionsSet.class, ServiceFactory28.INSTANCE),
                z_2.a(LocalePrefs.class, ServiceFactory29.INSTANCE),
                z_2.a(SyncFeature.class, (a_2) () -> {
                    // Each invocation builds a new NetworkNavigator from the context as it stands
                    // at that moment.
                    return createNetworkModule(this);
                }),
                z_2.a(OrderTracker.class, ServiceFactory30.INSTANCE),
                z_2.a(UserSettings.class, ServiceFactory31.INSTANCE),
                z_2.a(VoiceFeature.class, ServiceFactory32.INSTANCE),
                z_2.a(CarFeature.class, ServiceFactory33.INSTANCE),
                z_2.a(ThemeHolder.class, ServiceFactory35.INSTANCE),
                z_2.a(PhotoCameraNavigator.class, ServiceFactory36.INSTANCE),
                z_2.a(AddressBook.class, ServiceFactory37.INSTANCE),
                z_2.a(CartRepository.class, ServiceFactory38.INSTANCE),
                z_2.a(PaymentMethods.class, ServiceFactory39.INSTANCE),
                z_2.a(WaypointIntentFactory.class, ServiceFactory2.INSTANCE),
                z_2.a(ReviewFeature.class, ServiceFactory4.INSTANCE),
                z_2.a(RouteFeature.class, (a_2) () -> {
                    // Each invocation builds a new SessionStore, reading the navigator gate at
                    // call time.
                    return createSessionStore(this);
                }),
                z_2.a(NotificationFeature.class, ServiceFactory6.INSTANCE),
                z_2.a(OrderStatusFeature.class, ServiceFactory8.INSTANCE),
                z_2.a(SupportFeature.class, ServiceFactory12.INSTANCE),
                z_2.a(SystemFeature.class, ServiceFactory14.INSTANCE)
            );
        });
    }

    /**
     * Version name, language and position reader are all taken from the same coreModule context at
     * call time. The lambda handed to n_2.a is the only caller of createDefaultConfig.
     */
    private static final NetworkNavigator createNetworkModule(ServiceRegistry serviceRegistry) {
        LocaleInfo localeInfo = LocaleInfoProvider.get(serviceRegistry.coreModule.getContext());
        AppInfo appInfo = AppInfoProvider.get(serviceRegistry.coreModule.getContext());
        LocationModule locationModule = LocationModuleKt.getLocationModule(serviceRegistry.coreModule.getContext());
        return new NetworkNavigator(new NavigationParams(
            appInfo.getVersionName(),
            localeInfo.getLanguage(),
            locationModule.getCurrentPositionReader(),
            n_2.a(() -> {
                return createDefaultConfig();
            })
        ));
    }

    /**
     * Each call yields a fresh OrderNavigator built by its no-argument constructor, with no shared
     * instance.
     */
    private static final OrderNavigator createDefaultConfig() {
        return new OrderNavigator();
    }

    /**
     * The gate is read once, here, so the store keeps that value rather than the flow. A value of
     * another type throws ClassCastException, while null passes the cast.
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
     * The map is raw, so callers must cast the factory they fetch for a class key.
     */
    public final Map getServices() {
        return (Map) this.services.getValue();
    }
}
