/*
 * Implements AppComponent by building menu, status, badge, call, locale, tracking and database
 * services from the single CoreModule it is given. Seventeen services are memoized in kotlin Lazy
 * holders set up in the constructor, so each is built on first use and the same instance is
 * returned afterwards. Every other getter builds a new object on each call. Lazy initializers call
 * back into this object's getters, so building one service can build others. For example,
 * getMenuInteractor builds the MenuManager, which builds the MenuComponent to read the menu
 * session store, preferences and registry.
 */
package app.di;

import android.content.Context;

import app.badges.BadgeStorage;

import app.balance.BalanceModule;

import app.call.CallRepository;

import app.calls.CallLanguageProvider;
import app.calls.CallLanguageUpdater;
import app.calls.CallManager;
import app.calls.CallsComponentFactory;
import app.calls.EndCallUseCase;
import app.calls.StartCallUseCase;

import app.component.AppComponent;

import app.config.AppConfiguration;

import app.core.CoreModule;

import com.priravik.driver.data.database.DatabaseManager;

import app.database.DatabaseManagerFactory;

import app.devicesettings.DeviceSettings;

import app.driver.status.StatusChecker;
import app.driver.status.StatusCheckerImpl;

import app.driverconfig.DriverConfigModule;
import app.driverconfig.DriverConfigProvider;

import app.driverprofile.DriverProfileModule;

import app.fees.FeesModule;
import app.fees.FeesRepository;

import app.flags.StoredFlags;

import app.interactor.BadgeInteractor;
import app.interactor.DatabaseInteractor;
import app.interactor.MenuInteractor;
import app.interactor.MenuInteractorImpl;
import app.interactor.MenuItemsInteractor;
import app.interactor.MenuSyncInteractor;
import app.interactor.StatusInteractor;
import app.interactor.StatusRefreshInteractor;

import domain.LocaleProvider;
import app.locale.LocaleSource;

import app.localization.LanguageListProvider;
import app.localization.LanguageSelector;
import app.localization.LocaleChangeNotifier;
import app.localization.LocaleManager;

import app.location.LocationModule;

import app.location.LocationValidationModuleKt;

import app.menu.MenuBadgeCounter;
import app.menu.MenuComponent;
import app.menu.MenuComponentFactory;
import app.menu.MenuDatabaseSource;
import app.menu.MenuIconCache;
import app.menu.MenuItemsRepository;
import app.menu.MenuLoader;
import app.menu2.MenuManager;
import app.menu.MenuPreferences;
import app.menu.MenuRefresher;
import app.menu.MenuRegistry;
import app.menu.MenuSessionStore;
import app.menu.MenuSettings;
import app.menu.MenuStateHolder;

import app.navigation.Navigator;
import app.navigation.NavigatorModule;

import app.network.HttpClient;

import app.orderfilter.OrderFilterModule;

import app.nortabex.AvailabilityDi;
import app.nortabex.AvailabilityDiFactory;
import app.nortabex.AvailabilitySource;
import app.nortabex.AvailabilityStore;
import app.nortabex.AvailabilityStoreComponent;
import app.nortabex.PanicButtonComponent;
import app.nortabex.PanicButtonProvider;
import app.nortabex.PanicSettings;
import app.nortabex.PanicSignalStore;
import app.nortabex.NortaBexDi;
import app.nortabex.NortaBexDiFactory;
import app.nortabex.NortaBexModule;
import app.nortabex.NortaBexModuleFactory;
import app.nortabex.NortaBexProvider;
import app.nortabex.NortaBexChecker;

import app.params.ParametersRepository;

import app.paramsync.ParametersSync;

import app.prefs.PreferencesFactory;

import app.session2.SessionModule;
import app.session.SessionModuleProvider;

import app.sim.SimManagerFactory;

import app.statistics.StatisticsModule;

import app.storage.AppStorage;

import app.system.SystemClockModule;
import app.system.SystemServices;
import app.system.SystemServicesKt;

import app.repository.SystemParametersKt;

import app.systemproblems.SystemParameterFlags;
import app.systemproblems.SystemProblemsFactory;

import app.trackevents.TrackEventUseCase;

import app.tracking.EventTracker;
import app.tracking.ScreenTracker;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlinx.coroutines.CoroutineScope;

public final class AppDependencies implements AppComponent {

    /**
     * Only source of context, HTTP client, storage, configuration, scope and settings for every
     * factory method here; set once in the constructor.
     */
    private final CoreModule coreModule;

    /**
     * Every holder below comes from LazyKt.lazy, whose default mode synchronizes initialization,
     * so concurrent first calls build the value once and later calls return the cached instance.
     */
    private final Lazy<CallManager> callManagerLazy;
    private final Lazy<LocaleChangeNotifier> localeChangeNotifierLazy;
    private final Lazy<MenuComponent> menuComponentLazy;
    private final Lazy<StatusInteractor> statusInteractorLazy;
    private final Lazy<DatabaseManager> databaseManagerLazy;
    private final Lazy<MenuManager> menuManagerLazy;
    private final Lazy<MenuInteractorImpl> menuInteractorLazy;
    private final Lazy<MenuItemsRepository> menuItemsRepositoryLazy;
    private final Lazy<MenuBadgeCounter> menuBadgeCounterLazy;
    private final Lazy<BadgeInteractor> badgeInteractorLazy;
    private final Lazy<MenuStateHolder> menuStateHolderLazy;
    private final Lazy<MenuIconCache> menuIconCacheLazy;
    private final Lazy<LocaleManager> localeManagerLazy;
    private final Lazy<LanguageSelector> languageSelectorLazy;
    private final Lazy<LanguageListProvider> languageListProviderLazy;
    private final Lazy<ScreenTracker> screenTrackerLazy;
    private final Lazy<EventTracker> eventTrackerLazy;

    public AppDependencies(CoreModule coreModule) {
        this.coreModule = coreModule;

        // The initializers capture this alias; none runs during construction, only on the first
        // getValue(), by which time coreModule is already assigned.
        AppDependencies dependencies = this;
        callManagerLazy = LazyKt.lazy(() -> createCallManager(dependencies));
        localeChangeNotifierLazy = LazyKt.lazy(() -> createLocaleChangeNotifier());
        menuComponentLazy = LazyKt.lazy(() -> createMenuComponent(dependencies));
        statusInteractorLazy = LazyKt.lazy(() -> createStatusInteractor(dependencies));
        databaseManagerLazy = LazyKt.lazy(() -> createDatabaseManager(dependencies));
        // No initializer here reaches back into its own holder, directly or through other getters;
        // adding such a cycle would make the first getValue() re-enter the same initializer and
        // recurse.
        menuManagerLazy = LazyKt.lazy(() -> createMenuManager(dependencies));
        menuInteractorLazy = LazyKt.lazy(() -> createMenuInteractor(dependencies));
        menuItemsRepositoryLazy = LazyKt.lazy(() -> createMenuItemsRepository(dependencies));
        menuBadgeCounterLazy = LazyKt.lazy(() -> createMenuBadgeCounter(dependencies));
        badgeInteractorLazy = LazyKt.lazy(() -> createBadgeInteractor(dependencies));
        menuStateHolderLazy = LazyKt.lazy(() -> createMenuStateHolder());
        menuIconCacheLazy = LazyKt.lazy(() -> createMenuIconCache());
        localeManagerLazy = LazyKt.lazy(() -> createLocaleManager());
        languageSelectorLazy = LazyKt.lazy(() -> createLanguageSelector(dependencies));
        languageListProviderLazy = LazyKt.lazy(() -> createLanguageListProvider());
        screenTrackerLazy = LazyKt.lazy(() -> createScreenTracker());
        eventTrackerLazy = LazyKt.lazy(() -> createEventTracker());
    }

    /**
     * Built once through its holder; both DAO reads in getDatabaseInteractor come from this single
     * manager.
     */
    private static DatabaseManager createDatabaseManager(AppDependencies dependencies) {
        return DatabaseManagerFactory.INSTANCE.createDatabaseManager(dependencies.coreModule.getContext());
    }

    private static LanguageListProvider createLanguageListProvider() {
        return new LanguageListProvider();
    }

    /**
     * Built once, over preferences created from the context at that moment.
     */
    private static LanguageSelector createLanguageSelector(AppDependencies dependencies) {
        return new LanguageSelector(PreferencesFactory.create(dependencies.coreModule.getContext()));
    }

    /**
     * Captures the BadgeStorage created during this first build; getBadgeStorage() makes a new one
     * on each call, so the counter keeps its own instance.
     */
    private static MenuBadgeCounter createMenuBadgeCounter(AppDependencies dependencies) {
        return new MenuBadgeCounter(dependencies.coreModule.getHttpClient(), dependencies.getBadgeStorage());
    }

    private static LocaleManager createLocaleManager() {
        return new LocaleManager();
    }

    private static EventTracker createEventTracker() {
        return new EventTracker();
    }

    private static MenuIconCache createMenuIconCache() {
        return new MenuIconCache();
    }

    private static MenuStateHolder createMenuStateHolder() {
        return new MenuStateHolder();
    }

    /**
     * Built once from the session store and last session token of the session module, the system
     * problems repository, a StatusChecker created at that moment, and the connectivity state; the
     * interactor keeps that one checker.
     */
    private static StatusInteractor createStatusInteractor(AppDependencies dependencies) {
        SessionModule sessionModule = SessionModuleProvider.get(dependencies.coreModule.getContext());
        SystemServices systemServices = SystemServicesKt.getSystemServices(dependencies.coreModule.getContext());
        return new StatusInteractor(dependencies.coreModule.getHttpClient(), sessionModule.getSessionStore().getValue(),
                sessionModule.getLastSessionToken().getValue(),
                SystemProblemsFactory.getComponent(dependencies.coreModule.getContext()).getSystemProblemsRepository().getValue(),
                dependencies.getStatusChecker(), systemServices.getConnectivityState());
    }

    /**
     * Forcing this holder also builds the memoized MenuBadgeCounter if it does not exist yet.
     */
    private static BadgeInteractor createBadgeInteractor(AppDependencies dependencies) {
        return new BadgeInteractor(dependencies.getMenuBadgeCounter());
    }

    /**
     * Both DAO lookups in getDatabaseInteractor go through here, so they share one
     * DatabaseManager.
     */
    private DatabaseManager getDatabaseManager() {
        return databaseManagerLazy.getValue();
    }

    /**
     * Not memoized: each call makes a new CallRepository and a new SIM manager from the context,
     * so the start and end call use cases do not share a repository.
     */
    private CallRepository createCallRepository() {
        return new CallRepository(
                coreModule.getContext(),
                coreModule.getHttpClient(),
                SimManagerFactory.INSTANCE.createSimManager(coreModule.getContext())
        );
    }

    private MenuItemsRepository getMenuItemsRepository() {
        return menuItemsRepositoryLazy.getValue();
    }

    /**
     * The holder caches whatever CallManager the calls component returns on first access.
     */
    private static CallManager createCallManager(AppDependencies dependencies) {
        return CallsComponentFactory.getComponent(dependencies.coreModule.getContext()).getCallManager().getValue();
    }

    /**
     * Memoized so the session store, preferences and registry getters all read from one
     * MenuComponent.
     */
    private MenuComponent getMenuComponent() {
        return menuComponentLazy.getValue();
    }

    private LocaleChangeNotifier getLocaleChangeNotifier() {
        return localeChangeNotifierLazy.getValue();
    }

    private static ScreenTracker createScreenTracker() {
        return new ScreenTracker();
    }

    /**
     * Forces the MenuManager holder first, so the first getMenuInteractor() call pays for building
     * the whole menu manager graph, then adds the dispatcher provider, system problems store,
     * configuration and clock.
     */
    private static MenuInteractorImpl createMenuInteractor(AppDependencies dependencies) {
        return new MenuInteractorImpl(dependencies.coreModule.getDispatcherProvider(), dependencies.getMenuManager(),
                SystemProblemsFactory.getComponent(dependencies.coreModule.getContext()).getSystemProblemsStore().getValue(),
                dependencies.coreModule.getAppConfiguration(),
                SystemClockModule.getComponent(dependencies.coreModule.getContext()).getClock());
    }

    /**
     * Collects twenty-two constructor arguments from core module values, the memoized
     * MenuComponent, and the NortaBex, availability, panic, fees, navigation, locale and driver
     * config components.
     */
    private static MenuManager createMenuManager(AppDependencies dependencies) {
        // Each NortaBex object is read twice below (status poller and provider; panic signal store
        // and panic settings), so each factory runs once for its pair of values.
        NortaBexDi nortaBexDi = NortaBexDiFactory.create(dependencies.coreModule.getContext());
        NortaBexModule nortaBexModule = NortaBexModuleFactory.create(dependencies.coreModule.getContext());
        AvailabilityDi availabilityDi = AvailabilityDiFactory.create(dependencies.coreModule.getContext());
        Context context = dependencies.coreModule.getContext();
        CoroutineScope appScope = dependencies.coreModule.getAppScope();
        HttpClient httpClient = dependencies.coreModule.getHttpClient();
        AppStorage appStorage = dependencies.coreModule.getAppStorage();
        AppConfiguration appConfiguration = dependencies.coreModule.getAppConfiguration();
        DriverConfigProvider driverConfigProvider = DriverConfigModule.getComponent(dependencies.coreModule.getContext()).getDriverConfigProvider();
        Navigator navigator = NavigatorModule.getComponent(dependencies.coreModule.getContext()).getNavigator().getValue();
        LocaleSource localeSource = LocaleProvider.getComponent(dependencies.coreModule.getContext()).getLocaleSource();
        // getMenuLoader() builds a new MenuLoader that itself reads the menu session store; the
        // manager also gets its own session store read on the next line, both through the memoized
        // MenuComponent.
        MenuLoader menuLoader = dependencies.getMenuLoader();
        MenuSessionStore menuSessionStore = dependencies.getMenuSessionStore();
        MenuPreferences menuPreferences = dependencies.getMenuPreferences();
        FeesRepository feesRepository = FeesModule.getComponent(dependencies.coreModule.getContext()).getFeesRepository().getValue();
        PanicButtonProvider panicButtonProvider = PanicButtonComponent.getComponent(dependencies.coreModule.getContext()).getPanicButtonProvider().getValue();
        NortaBexChecker statusPoller = nortaBexDi.getStatusPoller().getValue();
        PanicSignalStore panicSignalStore = nortaBexModule.getPanicSignalStore().getValue();
        MenuRegistry menuRegistry = dependencies.getMenuRegistry();
        AvailabilityStore availabilityStore = AvailabilityStoreComponent.getComponent(dependencies.coreModule.getContext()).getAvailabilityStore().getValue();
        NortaBexProvider nortaBexProvider = nortaBexDi.getNortaBexProvider().getValue();
        PanicSettings panicSettings = nortaBexModule.getPanicSettings().getValue();
        // A new SystemParameterFlags is built for this manager around the system parameter store;
        // getParametersRepository and getParametersSync wrap that store in their own new objects
        // on each call.
        SystemParameterFlags systemParameterFlags = new SystemParameterFlags(SystemParametersKt.getSystemParameters(dependencies.coreModule.getContext()).getParameterStore());
        AvailabilitySource availabilitySource = availabilityDi.getAvailabilitySource();
        MenuSettings menuSettings = new MenuSettings(dependencies.coreModule.getSettingsSource());
        // The locals are declared in a different order from the parameter list; the mapping is
        // fixed by this call, so check changes against this line, not the declarations above.
        return new MenuManager(context, appScope, httpClient, appStorage, systemParameterFlags, appConfiguration,
                driverConfigProvider, navigator, localeSource, menuLoader, menuSessionStore, menuPreferences, feesRepository,
                panicButtonProvider, statusPoller, panicSignalStore, menuSettings, menuRegistry, availabilityStore,
                nortaBexProvider, panicSettings, availabilitySource);
    }

    /**
     * The location validation module is looked up once per validator (accuracy, speed, time,
     * mock); the repository also keeps the StatusChecker created during this first build.
     */
    private static MenuItemsRepository createMenuItemsRepository(AppDependencies dependencies) {
        return new MenuItemsRepository(dependencies.coreModule.getHttpClient(), dependencies.getStatusChecker(),
                LocationValidationModuleKt.getLocationValidationModule(dependencies.coreModule.getContext()).getAccuracyValidator(),
                LocationValidationModuleKt.getLocationValidationModule(dependencies.coreModule.getContext()).getSpeedValidator(),
                LocationValidationModuleKt.getLocationValidationModule(dependencies.coreModule.getContext()).getTimeValidator(),
                LocationValidationModuleKt.getLocationValidationModule(dependencies.coreModule.getContext()).getMockValidator());
    }

    private static MenuComponent createMenuComponent(AppDependencies dependencies) {
        return MenuComponentFactory.create(dependencies.coreModule.getContext());
    }

    private static LocaleChangeNotifier createLocaleChangeNotifier() {
        return new LocaleChangeNotifier();
    }

    @Override
    public BadgeInteractor getBadgeInteractor() {
        return badgeInteractorLazy.getValue();
    }

    /**
     * A new DeviceSettings around the settings source on every call.
     */
    @Override
    public DeviceSettings getSettings() {
        return new DeviceSettings(coreModule.getSettingsSource());
    }

    @Override
    public EventTracker getEventTracker() {
        return eventTrackerLazy.getValue();
    }

    /**
     * Each call gets its own CallRepository through createCallRepository().
     */
    @Override
    public StartCallUseCase getStartCallUseCase() {
        return new StartCallUseCase(createCallRepository());
    }

    /**
     * A new interactor and MenuDatabaseSource on each call, but both DAOs come from the shared
     * DatabaseManager, which is created on first use here.
     */
    @Override
    public DatabaseInteractor getDatabaseInteractor() {
        return new DatabaseInteractor(new MenuDatabaseSource(coreModule.getHttpClient(), getDatabaseManager().getMenuDao(),
                getDatabaseManager().getMenuItemDao()));
    }

    @Override
    public ParametersRepository getParametersRepository() {
        return new ParametersRepository(SystemParametersKt.getSystemParameters(coreModule.getContext()).getParameterStore());
    }

    @Override
    public MenuIconCache getMenuIconCache() {
        return menuIconCacheLazy.getValue();
    }

    /**
     * Public but not overridden from AppComponent; createMenuManager reads it, and it forces the
     * MenuComponent holder.
     */
    public MenuPreferences getMenuPreferences() {
        return getMenuComponent().getMenuPreferences().getValue();
    }

    /**
     * New loader per call, wired to the menu session store from the memoized MenuComponent.
     */
    public MenuLoader getMenuLoader() {
        return new MenuLoader(coreModule.getHttpClient(), getMenuSessionStore());
    }

    /**
     * A new StatusCheckerImpl on each call; memoized users (status interactor, menu items
     * repository) keep the one they got first, while getMenuRefresher, getStatusRefreshInteractor
     * and getMenuItemsInteractor get a new one every time.
     */
    public StatusChecker getStatusChecker() {
        return new StatusCheckerImpl(DriverProfileModule.getComponent(coreModule.getContext()).getDriverProfile(),
                BalanceModule.getComponent(coreModule.getContext()).getBalance());
    }

    /**
     * Public access to the memoized MenuManager; createMenuInteractor also goes through here.
     */
    public MenuManager getMenuManager() {
        return menuManagerLazy.getValue();
    }

    public MenuRegistry getMenuRegistry() {
        return getMenuComponent().getMenuRegistry().getValue();
    }

    /**
     * A new StoredFlags wrapper over app storage per call.
     */
    @Override
    public StoredFlags getStoredFlags() {
        return new StoredFlags(coreModule.getAppStorage());
    }

    @Override
    public MenuStateHolder getMenuStateHolder() {
        return menuStateHolderLazy.getValue();
    }

    public MenuSessionStore getMenuSessionStore() {
        return getMenuComponent().getMenuSessionStore().getValue();
    }

    @Override
    public LanguageSelector getLanguageSelector() {
        return languageSelectorLazy.getValue();
    }

    @Override
    public MenuRefresher getMenuRefresher() {
        return new MenuRefresher(coreModule.getHttpClient(), getStatusChecker());
    }

    @Override
    public StatusRefreshInteractor getStatusRefreshInteractor() {
        return new StatusRefreshInteractor(coreModule.getHttpClient(), getStatusChecker());
    }

    @Override
    public ScreenTracker getScreenTracker() {
        return screenTrackerLazy.getValue();
    }

    @Override
    public StatusInteractor getStatusInteractor() {
        return statusInteractorLazy.getValue();
    }

    /**
     * New use case per call, but always around the single memoized EventTracker.
     */
    @Override
    public TrackEventUseCase getTrackEventUseCase() {
        return new TrackEventUseCase(getEventTracker());
    }

    @Override
    public MenuInteractor getMenuInteractor() {
        return menuInteractorLazy.getValue();
    }

    /**
     * A new interactor on each call, yet the MenuItemsRepository it receives is the memoized one;
     * its StatusChecker is new, so the interactor and the repository hold different checker
     * instances.
     */
    @Override
    public MenuItemsInteractor getMenuItemsInteractor() {
        return new MenuItemsInteractor(coreModule.getHttpClient(), getMenuItemsRepository(), getStatusChecker(),
                OrderFilterModule.getComponent(coreModule.getContext()).getOrderFilter().getValue(),
                LocationModule.getComponent(coreModule.getContext()).getLocationUpdates(),
                LocationValidationModuleKt.getLocationValidationModule(coreModule.getContext()).getMockValidator(),
                StatisticsModule.getComponent(coreModule.getContext()).getStatisticsRepository().getValue());
    }

    @Override
    public MenuBadgeCounter getMenuBadgeCounter() {
        return menuBadgeCounterLazy.getValue();
    }

    /**
     * New sync object on each call over the system parameter store.
     */
    @Override
    public ParametersSync getParametersSync() {
        return new ParametersSync(SystemParametersKt.getSystemParameters(coreModule.getContext()).getParameterStore());
    }

    @Override
    public LanguageListProvider getLanguageListProvider() {
        return languageListProviderLazy.getValue();
    }

    @Override
    public EndCallUseCase getEndCallUseCase() {
        return new EndCallUseCase(createCallRepository());
    }

    /**
     * Chains two per-call builds, a new DatabaseInteractor and a new TrackEventUseCase, both
     * resting on memoized instances (DatabaseManager, EventTracker).
     */
    @Override
    public MenuSyncInteractor getMenuSyncInteractor() {
        return new MenuSyncInteractor(getDatabaseInteractor(), getTrackEventUseCase());
    }

    /**
     * Not memoized: each call returns a new BadgeStorage over app storage.
     */
    @Override
    public BadgeStorage getBadgeStorage() {
        return new BadgeStorage(coreModule.getAppStorage());
    }

    @Override
    public LocaleManager getLocaleManager() {
        return localeManagerLazy.getValue();
    }

    /**
     * This provider and the updater below are built per call but share the single memoized
     * LocaleChangeNotifier, so both work with the same notifier instance.
     */
    @Override
    public CallLanguageProvider getCallLanguageProvider() {
        return new CallLanguageProvider(getLocaleChangeNotifier());
    }

    @Override
    public CallLanguageUpdater getCallLanguageUpdater() {
        return new CallLanguageUpdater(getLocaleChangeNotifier());
    }
}
