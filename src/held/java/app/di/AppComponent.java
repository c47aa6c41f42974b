/*
 * Builds and hands out long-lived objects for the rest of the app, implementing BaseModule. Four
 * collaborators come in through the constructor. Most other objects sit in kotlin Lazy fields
 * whose initializers call private static factories, so each is built on the first getter call and
 * reused after that. Factories draw their inputs from the core and legacy modules, from
 * per-feature module lookups keyed on the Android context, and from other getters here, so one
 * request can build a chain of objects. A few getters skip the cache and build a new object on
 * every call, and two factories fail if the application's component registry has no shared
 * component.
 */
package app.di;

import android.content.Context;

import app.hosts.HostSelector;
import app.hosts.HostsModules;

import app.repository.SystemParametersKt;

import app.systemproblems.SettingsStore;

import app.orders.OrderCache;

import app.driver.status.VoicePlaybackController;

import okhttp3.OkHttpClient;

import app.settings.SettingsModuleKt;

import app.sound2.VoiceMediaModule;
import app.sound2.NotificationController;
import app.sound2.VoiceServicesKt;
import app.sound2.NotificationControllerKt;
import app.sound2.VoicePlayerHolder;
import app.sound2.VolumeModuleKt;
import app.sound2.PlayVoiceAlert;
import app.sound2.MediaAppModule;
import app.sound2.MediaAppLookupKt;

import app.analytics.AnalyticsTracker;

import java.util.concurrent.TimeUnit;

import app.preferences.DriverPreferences;

import app.remoteconfig.RemoteConfigModuleKt;

import app.menu.BundleMatcher;

import app.profiledata.ProfileDataModuleKt;

import app.permissions.PermissionsModuleKt;

import app.interceptors.RemoteConfigInterceptor;
import app.interceptors.PreferencesInterceptor;
import app.interceptors.ConnectivityInterceptor;

import app.tracking.HostResolver;

import app.main.BundleFilter;
import app.main.AsyncProvider;
import app.main.ScreenStateHolder;

import app.request.ReplaceHttpDi;

import kotlin.Lazy;
import kotlin.LazyKt;

import app.module.BaseModule;

import kotlinx.coroutines.CoroutineScope;

import app.chat.ChatArgumentsProvider;

import app.session2.LoginUseCase;
import app.session2.SessionRepository;
import app.session2.SessionModuleKt;

import app.nextorder.NextOrderSync;

import app.config.LocalSettings;

public final class AppComponent implements BaseModule {
    /**
     * Source of the context, app coroutine scope, analytics tracker and config, build config,
     * database, dispatchers and base HTTP client read by the factories below.
     */
    private final app.core.CoreModule coreModule;
    /**
     * Supplies the next order, order state, driver and balance repositories; it is a different
     * class with the same simple name, so its type is written fully qualified.
     */
    private final app.component.AppComponent legacyDomainModule;
    /**
     * Read only when building the chat tracking interceptor inside the API service.
     */
    private final ChatArgumentsProvider chatArgumentsProvider;
    /**
     * Its HTTP provider is shared by the task synchronizer and the default task runner.
     */
    private final ReplaceHttpDi replaceHttpDi;
    /**
     * Each Lazy uses LazyKt.lazy's default synchronized mode, so concurrent first calls share one
     * initialization; if an initializer throws, nothing is stored and the next read runs it again.
     */
    private final Lazy hostSwitcher;
    private final Lazy driverInfoProvider;
    private final Lazy profileSettings;
    private final Lazy orderStatusWorker;
    private final Lazy eventLogger;
    private final Lazy stateSync;
    private final Lazy eventBus;
    private final Lazy driverStatusWorker;
    private final Lazy featureFlags;
    private final Lazy flagStorage;
    private final Lazy errorHandler;
    private final Lazy databaseStorage;
    private final Lazy fileStorage;
    private final Lazy notificationsManager;
    private final Lazy systemChecker;
    private final Lazy workScheduler;
    private final Lazy internalAnalytics;
    private final Lazy taskSynchronizer;
    private final Lazy orderCache;
    private final Lazy screenStateHolder;
    private final Lazy soundPlayer;
    private final Lazy locationFilter;
    private final Lazy voicePlaybackController;
    private final Lazy locationSource;
    private final Lazy driverPreferences;
    private final Lazy statusJobScheduler;
    private final Lazy apiConfig;
    private final Lazy audioFocusManager;
    private final Lazy localSettings;
    private final Lazy okHttpClient;
    private final Lazy connectionMonitor;
    private final Lazy networkStateInterceptor;
    private final Lazy connectivityInterceptor;
    private final Lazy loggingInterceptor;
    private final Lazy apiService;
    private final Lazy imageLoader;
    private final Lazy nextOrderSync;
    private final Lazy flagsProvider;

    /**
     * Only stores the four collaborators and wraps every factory in a Lazy. Nothing is built here,
     * so the order of the assignments below does not set the order in which objects are created.
     */
    public AppComponent(app.core.CoreModule coreModule, app.component.AppComponent legacyDomainModule,
            ChatArgumentsProvider chatArgumentsProvider, ReplaceHttpDi replaceHttpDi) {
        this.coreModule = coreModule;
        this.legacyDomainModule = legacyDomainModule;
        this.chatArgumentsProvider = chatArgumentsProvider;
        this.replaceHttpDi = replaceHttpDi;
        // The lambdas pass this alias to the static factories; none of them runs before the
        // constructor returns, so every field they read is already assigned.
        AppComponent component = this;
        hostSwitcher = LazyKt.lazy(() -> createHostSwitcher(component));
        driverInfoProvider = LazyKt.lazy(() -> createDriverInfoProvider(component));
        profileSettings = LazyKt.lazy(() -> createProfileSettings(component));
        orderStatusWorker = LazyKt.lazy(() -> createOrderStatusWorker(component));
        eventLogger = LazyKt.lazy(() -> createEventLogger(component));
        stateSync = LazyKt.lazy(() -> createStateSync(component));
        eventBus = LazyKt.lazy(() -> createEventBus());
        driverStatusWorker = LazyKt.lazy(() -> createDriverStatusWorker(component));
        featureFlags = LazyKt.lazy(() -> createFeatureFlags());
        flagStorage = LazyKt.lazy(() -> createFlagStorage());
        errorHandler = LazyKt.lazy(() -> createErrorHandler(component));
        databaseStorage = LazyKt.lazy(() -> createDatabaseStorage(component));
        fileStorage = LazyKt.lazy(() -> createFileStorage(component));
        notificationsManager = LazyKt.lazy(() -> createNotificationsManager(component));
        systemChecker = LazyKt.lazy(() -> createSystemChecker(component));
        workScheduler = LazyKt.lazy(() -> createWorkScheduler(component));
        internalAnalytics = LazyKt.lazy(() -> createInternalAnalytics());
        taskSynchronizer = LazyKt.lazy(() -> createTaskSynchronizer(component));
        orderCache = LazyKt.lazy(() -> createOrderCache());
        screenStateHolder = LazyKt.lazy(() -> createScreenStateHolder());
        soundPlayer = LazyKt.lazy(() -> createSoundPlayer(component));
        locationFilter = LazyKt.lazy(() -> createLocationFilter());
        voicePlaybackController = LazyKt.lazy(() -> createVoicePlaybackController(component));
        locationSource = LazyKt.lazy(() -> provideLocationSource(component));
        driverPreferences = LazyKt.lazy(() -> provideDriverPreferences(component));
        statusJobScheduler = LazyKt.lazy(() -> createStatusJobScheduler(component));
        apiConfig = LazyKt.lazy(() -> createApiConfig(component));
        audioFocusManager = LazyKt.lazy(() -> createAudioFocusManager(component));
        localSettings = LazyKt.lazy(() -> createLocalSettings(component));
        okHttpClient = LazyKt.lazy(() -> createOkHttpClient(component));
        connectionMonitor = LazyKt.lazy(() -> createConnectionMonitor(component));
        networkStateInterceptor = LazyKt.lazy(() -> createNetworkStateInterceptor(component));
        connectivityInterceptor = LazyKt.lazy(() -> createConnectivityInterceptor(component));
        loggingInterceptor = LazyKt.lazy(() -> createLoggingInterceptor(component));
        apiService = LazyKt.lazy(() -> createApiService(component));
        imageLoader = LazyKt.lazy(() -> createImageLoader(component));
        nextOrderSync = LazyKt.lazy(() -> createNextOrderSync(component));
        flagsProvider = LazyKt.lazy(() -> createFlagsProvider(component));
    }

    /**
     * Gets the instance through the companion's getInstance and calls load before handing it out,
     * so the first caller, such as the driver status worker factory, sees loaded values; later
     * calls reuse the cached object without loading it again.
     */
    private static final LocalSettings createLocalSettings(AppComponent component) {
        LocalSettings settings = LocalSettings.Companion.getInstance(component.coreModule.getContext());
        settings.load();
        return settings;
    }

    /**
     * Wraps the core analytics tracker in a next-order analytics object and pairs it with the
     * legacy module's next order repository.
     */
    private static final NextOrderSync createNextOrderSync(AppComponent component) {
        return new NextOrderSync(new com.priravik.next_order.NextOrderAnalytics(component.coreModule.getAnalyticsTracker()),
                component.legacyDomainModule.getNextOrderRepository());
    }

    /**
     * Assembles the API service from the derived HTTP client, a host resolver, a fixed set of
     * interceptors and a connection error handler. The analytics trackers, session repository,
     * order status worker and session header provider are passed as Lazy values and resolved only
     * on first use. The order status worker must stay deferred: building it reaches this factory
     * through the work scheduler, the driver status worker and the image loader, so fetching it
     * eagerly would make that worker ask for itself while it is still being built.
     */
    private static final app.tracking.DriverApiService createApiService(AppComponent component) {
        return new app.tracking.DriverApiService(component.coreModule.getContext(), component.getOkHttpClient(),
                new HostResolver(component.coreModule.getAppScope(),
                        SystemParametersKt.getSystemParameters(component.coreModule.getContext()).getTrackingParameters(),
                        LazyKt.lazy(() -> analyticsTrackerForHostResolver(component))),
                new RemoteConfigInterceptor(RemoteConfigModuleKt.getRemoteConfigModule(component.coreModule.getContext()).getRemoteConfig()),
                new PreferencesInterceptor((DriverPreferences) SettingsModuleKt.getSettingsModule(component.coreModule.getContext()).getDriverPreferences().getValue()),
                new app.interceptors.AuthInterceptor((DriverPreferences) SettingsModuleKt.getSettingsModule(component.coreModule.getContext()).getDriverPreferences().getValue()),
                component.getNetworkStateInterceptor(), new app.interceptors.HeadersInterceptor(),
                component.getConnectivityInterceptor(), component.getLoggingInterceptor(),
                new app.interceptors.AnalyticsInterceptor(LazyKt.lazy(() -> analyticsTrackerForInterceptor(component)),
                        component.coreModule.getBuildConfig()),
                new app.connection.ConnectionErrorHandler(component.getConnectionMonitor(),
                        app.request.RequestExecutorsKt.getRequestExecutor(component.coreModule.getContext()),
                        component.getFeatureFlags(), LazyKt.lazy(() -> provideSessionRepository(component)),
                        LazyKt.lazy(() -> orderStatusWorkerForErrors(component))),
                new app.interceptors.ChatTrackingInterceptor(component.chatArgumentsProvider), component.getApiConfig(),
                component.coreModule.getBuildConfig(),
                app.geo.GeoModuleKt.getGeoModule(component.coreModule.getContext()).getUserAgent(),
                LazyKt.lazy(() -> createSessionHeaderProvider(component)));
    }

    /**
     * Separate factory so the host resolver's Lazy reads the core analytics tracker only when it
     * is first used.
     */
    private static final AnalyticsTracker analyticsTrackerForHostResolver(AppComponent component) {
        return component.coreModule.getAnalyticsTracker();
    }

    /**
     * Same deferral for the analytics interceptor's Lazy.
     */
    private static final AnalyticsTracker analyticsTrackerForInterceptor(AppComponent component) {
        return component.coreModule.getAnalyticsTracker();
    }

    /**
     * Resolves the session module's repository when the connection error handler first reads its
     * Lazy; the cast assumes that module's Lazy holds a SessionRepository.
     */
    private static final SessionRepository provideSessionRepository(AppComponent component) {
        return (SessionRepository) SessionModuleKt.getSessionModule(component.coreModule.getContext()).getSessionRepository().getValue();
    }

    /**
     * Goes through getOrderStatusWorker, so the error handler gets the same cached worker as every
     * other caller; it must not run while that worker is still being built.
     */
    private static final app.work.OrderStatusWorker orderStatusWorkerForErrors(AppComponent component) {
        return component.getOrderStatusWorker();
    }

    /**
     * Builds the header provider from the settings module's session store when the API service
     * first reads its Lazy.
     */
    private static final app.tracking.SessionHeaderProvider createSessionHeaderProvider(AppComponent component) {
        return new app.tracking.SessionHeaderProvider(SettingsModuleKt.getSettingsModule(component.coreModule.getContext()).getSessionStore());
    }

    /**
     * Uses the single cached event bus, which the status and order workers also reach.
     */
    private static final app.errors.ErrorHandler createErrorHandler(AppComponent component) {
        return new app.errors.ErrorHandler(component.getEventBus());
    }

    /**
     * Needs the voice playback controller, so the first call also builds that controller.
     */
    private static final app.jobs.StatusJobScheduler createStatusJobScheduler(AppComponent component) {
        return new app.jobs.StatusJobScheduler(component.getVoicePlaybackController());
    }

    /**
     * Gathers its inputs and then locates the shared component. Reading the image loader also
     * builds the API service and its HTTP client, and reading the status job scheduler builds the
     * voice playback controller. Any checked exception from the lookup is rethrown unchanged
     * through sneakyThrow, so it leaves getNotificationsManager without a throws clause.
     */
    private static final com.priravik.driver.feature.notifications.NotificationsManager createNotificationsManager(AppComponent component) {
        try {
            Context context = component.coreModule.getContext();
            CoroutineScope appScope = component.coreModule.getAppScope();
            app.image.ImageLoader imageLoader = component.getImageLoader();
            app.bridge.NotificationEventLogger notificationEventLogger = new app.bridge.NotificationEventLogger(component.getEventLogger());
            app.jobs.StatusJobScheduler statusJobScheduler = component.getStatusJobScheduler();
            app.jobs.JobManager jobManager = new app.jobs.JobManager(component.coreModule.getContext());
            // The controller is resolved through getNotificationController only when this Lazy is
            // first read, and the Lazy then keeps that result.
            Lazy notificationControllerLazy = LazyKt.lazy(() -> notificationControllerForNotifications(component));
            // The voice media module's player is passed on as its Lazy, without being read here.
            Lazy mediaPlayer = app.sound2.VoiceMediaModuleKt.getVoiceMediaModule(component.coreModule.getContext()).getMediaPlayer();
            // The shared component is registered on the application context
            Context appContext = component.coreModule.getContext();
            // Tries the given context first and then its application context. A context that is
            // not a registry passes if its application context is one; if neither is a registry,
            // the method fails with a "not found" message.
            if (!(appContext instanceof ComponentRegistry)) {
                appContext = appContext.getApplicationContext();
                if (!(appContext instanceof ComponentRegistry)) {
                    throw new Exception("not found " + String.valueOf(ComponentRegistry.class));
                }
            }
            // The registry's factory map is keyed by component class, and this lookup uses
            // SharedComponent.class.
            app.components.ComponentFactory factory = (app.components.ComponentFactory) ((ComponentRegistry) appContext)
                    .getComponentFactories().get(app.shared.SharedComponent.class);
            FeatureComponent featureComponent;
            // If no factory is registered, the component stays null, and the instanceof check
            // below turns that into an exception whose message begins with null.
            if (factory != null) {
                featureComponent = (FeatureComponent) factory.create();
            } else {
                featureComponent = null;
            }
            // Also rejects a factory that builds some other FeatureComponent, so the cast below
            // cannot fail.
            if (!(featureComponent instanceof app.shared.SharedComponent)) {
                throw new Exception(featureComponent + " is not " + String.valueOf(app.shared.SharedComponent.class));
            }
            app.shared.SharedComponent sharedComponent = (app.shared.SharedComponent) featureComponent;
            return new com.priravik.driver.feature.notifications.NotificationsManager(context, appScope, imageLoader,
                    notificationEventLogger, statusJobScheduler, jobManager, sharedComponent, notificationControllerLazy,
                    mediaPlayer);
        } catch (Throwable undeclared) {
            // The original Throwable is rethrown as it is; because a Lazy keeps no failed result,
            // the next getter call repeats the whole lookup.
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Indirection so the notifications manager's Lazy calls getNotificationController only on
     * first read.
     */
    private static final NotificationController notificationControllerForNotifications(AppComponent component) {
        return component.getNotificationController();
    }

    /**
     * This single cached monitor backs the connectivity interceptor, the network state interceptor
     * and the connection error handler.
     */
    private static final app.connection.AndroidConnectionMonitor createConnectionMonitor(AppComponent component) {
        return new app.connection.AndroidConnectionMonitor(component.coreModule.getContext());
    }

    /**
     * Uses getConnectionMonitor, so it observes the same monitor as the network state interceptor.
     */
    private static final ConnectivityInterceptor createConnectivityInterceptor(AppComponent component) {
        return new ConnectivityInterceptor(component.getConnectionMonitor());
    }

    /**
     * Reads the settings store, profile repository and permission checker from their modules' Lazy
     * values at build time; each cast assumes the Lazy holds that type.
     */
    private static final app.systemcheck.SystemChecker createSystemChecker(AppComponent component) {
        return new app.systemcheck.SystemChecker(component.coreModule.getAppScope(), component.coreModule.getContext(),
                (SettingsStore) app.systemproblems.SystemProblemsModuleKt.getSystemProblemsModule(component.coreModule.getContext()).getSettingsStore().getValue(),
                (app.profiledata.ProfileRepository) ProfileDataModuleKt.getProfileDataModule(component.coreModule.getContext()).getProfileRepository().getValue(),
                (app.permissions.PermissionChecker) PermissionsModuleKt.getPermissionsModule(component.coreModule.getContext()).getPermissionChecker().getValue());
    }

    /**
     * Combines the core analytics config and app scope with the event logger module's sender. The
     * resulting logger is shared by the state sync, the state updater and the host, task and
     * notification event loggers.
     */
    private static final app.analytics.EventLogger createEventLogger(AppComponent component) {
        return new app.analytics.EventLogger(component.coreModule.getAnalyticsConfig(), component.coreModule.getAppScope(),
                app.analytics.EventLoggerModuleKt.getEventLoggerModule(component.coreModule.getContext()).getEventSender());
    }

    /**
     * Takes no inputs; the one cached instance also reaches the connection error handler through
     * getFeatureFlags.
     */
    private static final app.flags.FeatureFlags createFeatureFlags() {
        return new app.flags.FeatureFlags();
    }

    /**
     * The host selector is passed as a Lazy, so the hosts module is consulted only when the
     * switcher first needs it; building the switcher does build the event logger.
     */
    private static final app.hostsync.HostSwitcher createHostSwitcher(AppComponent component) {
        return new app.hostsync.HostSwitcher(LazyKt.lazy(() -> provideHostSelector(component)),
                new app.hostevents.HostEventLogger(component.getEventLogger()));
    }

    /**
     * Building the scheduler builds the driver status worker, and with it local settings, the
     * image loader and the API service.
     */
    private static final app.scheduling.WorkScheduler createWorkScheduler(AppComponent component) {
        return new app.scheduling.WorkScheduler(component.getDriverStatusWorker(), new app.bridge.TaskEventLogger(component.getEventLogger()));
    }

    /**
     * Runs when the host switcher first reads its Lazy and asks the hosts module instance for this
     * context.
     */
    private static final HostSelector provideHostSelector(AppComponent component) {
        return HostsModules.getInstance(component.coreModule.getContext()).getHostSelector();
    }

    /**
     * Builds the state sync at once from several feature modules. The volume module comes from a
     * create call rather than a get, and its volume controller Lazy is read immediately and cast
     * to VolumeRepository.
     */
    private static final app.state.DriverStateSync createStateSync(AppComponent component) {
        return new app.state.DriverStateSync(component.coreModule.getContext(), component.coreModule.getAppScope(),
                component.getEventLogger(),
                (app.sound2.VolumeRepository) VolumeModuleKt.createVolumeModule(component.coreModule.getContext()).getVolumeController().getValue(),
                app.vehicle.VehicleModuleKt.getVehicleModule(component.coreModule.getContext()).getVehicleRepository(),
                app.shifts.ShiftsModuleKt.getShiftsModule(component.coreModule.getContext()).getShiftRepository(),
                app.tariffs.TariffsModuleKt.getTariffsModule(component.coreModule.getContext()).getTariffRepository(),
                component.coreModule.getBuildConfig(),
                app.zones.ZonesModuleKt.getZonesModule(component.coreModule.getContext()).getZoneRepository());
    }

    /**
     * Collects local settings, a new state updater, the image loader, the shared component, the
     * notification and voice playback controllers, and deferred event bus and order state lookups.
     * The shared component search and its error path work as in the notifications manager factory.
     */
    private static final app.work.DriverStatusWorker createDriverStatusWorker(AppComponent component) {
        try {
            LocalSettings localSettings = component.getLocalSettings();
            CoroutineScope appScope = component.coreModule.getAppScope();
            app.analytics.EventLogger eventLogger = component.getEventLogger();
            // Profile updates reach the state updater as the module's Lazy, without being read
            // here.
            Lazy profileUpdates = ProfileDataModuleKt.getProfileDataModule(component.coreModule.getContext()).getProfileUpdates();
            // Not stored in any field, so this worker is the only holder of the state updater.
            app.state.StateUpdater stateUpdater = new app.state.StateUpdater(appScope, eventLogger, profileUpdates);
            app.image.ImageLoader imageLoader = component.getImageLoader();
            // The shared component is registered on the application context
            Context context = component.coreModule.getContext();
            // Same search order as before: the given context, then its application context.
            if (!(context instanceof ComponentRegistry)) {
                context = context.getApplicationContext();
                if (!(context instanceof ComponentRegistry)) {
                    String message = "not found " + String.valueOf(ComponentRegistry.class);
                    throw new Exception(message);
                }
            }
            app.components.ComponentFactory factory = (app.components.ComponentFactory) ((ComponentRegistry) context)
                    .getComponentFactories().get(app.shared.SharedComponent.class);
            FeatureComponent featureComponent;
            // If no factory is registered for SharedComponent, the result is null, which fails the
            // check below.
            if (factory != null) {
                featureComponent = (FeatureComponent) factory.create();
            } else {
                featureComponent = null;
            }
            if (!(featureComponent instanceof app.shared.SharedComponent)) {
                String message = featureComponent + " is not " + String.valueOf(app.shared.SharedComponent.class);
                throw new Exception(message);
            }
            app.shared.SharedComponent sharedComponent = (app.shared.SharedComponent) featureComponent;
            // getNotificationController is not cached here, so the worker gets whatever that
            // lookup returns at build time.
            NotificationController notificationController = component.getNotificationController();
            VoicePlaybackController voicePlaybackController = component.getVoicePlaybackController();
            // The event bus and the order state repository are handed over as Lazy values and read
            // only when the worker first needs them.
            Lazy eventBusLazy = LazyKt.lazy(() -> eventBusForStatusWorker(component));
            Lazy orderStateLazy = LazyKt.lazy(() -> orderStateForStatusWorker(component));
            return new app.work.DriverStatusWorker(localSettings, stateUpdater, imageLoader, sharedComponent,
                    notificationController, voicePlaybackController, eventBusLazy, orderStateLazy);
        } catch (Throwable undeclared) {
            // Rethrows the original Throwable; the Lazy stays unset, so a later
            // getDriverStatusWorker call tries again.
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Combines the voice services' notification controller, cast to PlayVoiceAlert, and their
     * voice player holder with the media app module's voice player; both service Lazy values are
     * read at build time.
     */
    private static final VoicePlaybackController createVoicePlaybackController(AppComponent component) {
        MediaAppModule mediaAppModule = MediaAppLookupKt.requireMediaAppModule(component.coreModule.getContext());
        app.sound2.SoundFeatureModule voiceServices = VoiceServicesKt.createVoiceServices(component.coreModule.getContext());
        return new VoicePlaybackController((PlayVoiceAlert) voiceServices.getNotificationController().getValue(),
                (VoicePlayerHolder) voiceServices.getVoicePlayerHolder().getValue(), mediaAppModule.getVoicePlayer());
    }

    /**
     * Indirection so the driver status worker's Lazy reaches the cached event bus only on first
     * read.
     */
    private static final app.events.EventBus eventBusForStatusWorker(AppComponent component) {
        return component.getEventBus();
    }

    /**
     * Passes the chat and message repositories as Lazy values and shares the replace HTTP provider
     * with the default task runner; it also builds the host switcher if that does not exist yet.
     */
    private static final app.tasks.TaskSynchronizer createTaskSynchronizer(AppComponent component) {
        return new app.tasks.TaskSynchronizer(component.coreModule.getContext(), component.coreModule.getAppScope(),
                component.getHostSwitcher(), LazyKt.lazy(() -> provideChatRepository(component)),
                LazyKt.lazy(() -> provideMessageRepository(component)), component.replaceHttpDi.getHttpProvider());
    }

    /**
     * Deferred order state lookup for the driver status worker, taken from the legacy module on
     * first read.
     */
    private static final app.orderstate.OrderStateRepository orderStateForStatusWorker(AppComponent component) {
        return component.legacyDomainModule.getOrderStateRepository();
    }

    /**
     * Resolved from the chat module when the task synchronizer first reads its Lazy.
     */
    private static final app.chats.ChatRepository provideChatRepository(AppComponent component) {
        return app.chats.ChatModuleKt.getChatModule(component.coreModule.getContext()).getChatRepository();
    }

    /**
     * Starts from newBuilder on the core client, so the derived client inherits the core client's
     * settings and the core client stays as it was. Three builder calls get 10 with
     * TimeUnit.SECONDS and three get boolean flags before build creates the client cached in
     * okHttpClient.
     */
    private static final OkHttpClient createOkHttpClient(AppComponent component) {
        OkHttpClient.Builder builder = component.coreModule.getOkHttpClient().newBuilder();
        TimeUnit unit = TimeUnit.SECONDS;
        return builder.g(10L, unit).W(10L, unit).Z(10L, unit).k(false).l(false).X(true).build();
    }

    /**
     * Resolved from the messages module when the task synchronizer first reads its Lazy.
     */
    private static final app.messages.MessageRepository provideMessageRepository(AppComponent component) {
        return app.messages.MessagesModuleKt.getMessagesModule(component.coreModule.getContext()).getMessageRepository();
    }

    /**
     * Each build creates a sound pool for the context, but the player is cached, so this creates
     * only one pool.
     */
    private static final app.sounds.SoundPlayer createSoundPlayer(AppComponent component) {
        return new app.sounds.SoundPlayer(component.coreModule.getContext(),
                app.sounds.SoundPoolKt.createSoundPool(component.coreModule.getContext()));
    }

    /**
     * The single cached bus, which the error handler and both workers reach through getEventBus.
     */
    private static final app.events.EventBus createEventBus() {
        return new app.events.EventBus();
    }

    /**
     * Binds the prefs module's profile store to the app scope.
     */
    private static final app.profile.ProfileSettings createProfileSettings(AppComponent component) {
        return new app.profile.ProfileSettings(app.prefs.PrefsModuleKt.getPrefsModule(component.coreModule.getContext()).getProfileStore(),
                component.coreModule.getAppScope());
    }

    private static final app.internal.InternalAnalytics createInternalAnalytics() {
        return new app.internal.InternalAnalytics();
    }

    /**
     * Derives driver info from the core build config alone.
     */
    private static final app.driverinfo.BuildDriverInfoProvider createDriverInfoProvider(AppComponent component) {
        return new app.driverinfo.BuildDriverInfoProvider(component.coreModule.getBuildConfig());
    }

    private static final OrderCache createOrderCache() {
        return new OrderCache();
    }

    /**
     * Combines the core database with the cache module's repository, cast from its Lazy value.
     */
    private static final app.storage.DatabaseStorage createDatabaseStorage(AppComponent component) {
        return new app.storage.DatabaseStorage(component.coreModule.getDatabase(),
                (app.cache.CacheRepository) app.cache.CacheModuleKt.getCacheModule(component.coreModule.getContext()).getCacheRepository().getValue());
    }

    /**
     * Gets a new runner from createTaskRunner, which builds the API service if needed, and the
     * cached database storage.
     */
    private static final app.storage.FileStorage createFileStorage(AppComponent component) {
        return new app.storage.FileStorage(component.coreModule.getContext(), component.createTaskRunner(),
                component.getDatabaseStorage());
    }

    private static final app.flags.FlagStorage createFlagStorage() {
        return new app.flags.FlagStorage();
    }

    /**
     * Private accessor for the derived client; the API service is its only user here.
     */
    private final OkHttpClient getOkHttpClient() {
        return (OkHttpClient) okHttpClient.getValue();
    }

    /**
     * Not cached: each call builds a new DefaultTaskRunner over the core dispatchers, the API
     * service and the replace HTTP provider. Only the file storage factory calls it, and that
     * factory runs once, so one runner results.
     */
    private final app.taskrunner.TaskRunner createTaskRunner() {
        return new app.taskrunner.DefaultTaskRunner(coreModule.getDispatchers(), getApiService(), replaceHttpDi.getHttpProvider());
    }

    /**
     * Private; the API service is the only consumer of this cached interceptor.
     */
    private final okhttp3.logging.HttpLoggingInterceptor getLoggingInterceptor() {
        return (okhttp3.logging.HttpLoggingInterceptor) loggingInterceptor.getValue();
    }

    /**
     * The same interceptor instance goes to both the API service and the image loader.
     */
    private final app.interceptors.NetworkStateInterceptor getNetworkStateInterceptor() {
        return (app.interceptors.NetworkStateInterceptor) networkStateInterceptor.getValue();
    }

    /**
     * Also shared between the API service and the image loader.
     */
    private final ConnectivityInterceptor getConnectivityInterceptor() {
        return (ConnectivityInterceptor) connectivityInterceptor.getValue();
    }

    /**
     * Reads the settings module's Lazy on the first getDriverPreferences call; the cast result is
     * then cached.
     */
    private static final DriverPreferences provideDriverPreferences(AppComponent component) {
        return (DriverPreferences) SettingsModuleKt.getSettingsModule(component.coreModule.getContext()).getDriverPreferences().getValue();
    }

    /**
     * Built by the image loader factory from the build config, the API service and the two shared
     * interceptors, so the first access also builds the API service.
     */
    private static final app.image.ImageLoader createImageLoader(AppComponent component) {
        return app.imageloading.ImageLoaderFactory.Companion.create(component.coreModule.getContext(),
                component.coreModule.getBuildConfig(), component.getApiService(), component.getNetworkStateInterceptor(),
                component.getConnectivityInterceptor());
    }

    /**
     * Wraps the audio manager obtained for the context.
     */
    private static final app.audio.AudioFocusManager createAudioFocusManager(AppComponent component) {
        return new app.audio.AudioFocusManager(app.audiosystem.AudioManagerKt.getAudioManager(component.coreModule.getContext()));
    }

    /**
     * Delegates to the remote flags helper with the context.
     */
    private static final app.flags.FlagsProvider createFlagsProvider(AppComponent component) {
        return app.flagsremote.RemoteFlagsKt.createFlagsProvider(component.coreModule.getContext());
    }

    private static final app.location.LocationFilter createLocationFilter() {
        return new app.location.LocationFilter();
    }

    /**
     * The location module's Lazy is read once and its value cast to LocationSourceApi.
     */
    private static final app.location2.LocationSourceApi provideLocationSource(AppComponent component) {
        return (app.location2.LocationSourceApi) app.location.LocationModuleKt.getLocationModule(component.coreModule.getContext()).getLocationSource().getValue();
    }

    /**
     * Logs full bodies only when the build config reports debug; a release build with isDebug
     * false gets Level.NONE, for example.
     */
    private static final okhttp3.logging.HttpLoggingInterceptor createLoggingInterceptor(AppComponent component) {
        return new okhttp3.logging.HttpLoggingInterceptor().setLevel(component.coreModule.getBuildConfig().isDebug()
                ? okhttp3.logging.HttpLoggingInterceptor.Level.BODY
                : okhttp3.logging.HttpLoggingInterceptor.Level.NONE);
    }

    /**
     * Builds the worker from the legacy driver repository, the work scheduler, the driver status
     * worker, several feature repositories and deferred event bus and order state lookups.
     * Arguments are evaluated left to right: getWorkScheduler builds the driver status worker
     * first, so the getDriverStatusWorker that follows returns that cached instance. The system
     * problems module is looked up twice, once for the settings store and once for the problem
     * checker.
     */
    private static final app.work.OrderStatusWorker createOrderStatusWorker(AppComponent component) {
        Context context = component.coreModule.getContext();
        return new app.work.OrderStatusWorker(context, component.coreModule.getAppScope(),
                component.legacyDomainModule.getDriverRepository(), component.getWorkScheduler(),
                component.getDriverStatusWorker(), app.ratings.RatingsModuleKt.getRatingsModule(context).getRatingRepository(),
                app.bonuses.BonusesModuleKt.getBonusesModule(context).getBonusRepository(),
                (app.orderhistory.OrderHistoryRepository) app.orderhistory.OrderHistoryModuleKt.getOrderHistoryModule(context).getOrderHistoryRepository().getValue(),
                (app.documents.DocumentRepository) app.documents.DocumentsModuleKt.getDocumentsModule(context).getDocumentRepository().getValue(),
                (LoginUseCase) app.session2.LoginModuleKt.getLoginModule(context).getLoginUseCase().getValue(),
                (SettingsStore) app.systemproblems.SystemProblemsModuleKt.getSystemProblemsModule(context).getSettingsStore().getValue(),
                LazyKt.lazy(() -> eventBusForOrderWorker(component)),
                LazyKt.lazy(() -> orderStateForOrderWorker(component)),
                app.systemproblems.SystemProblemsModuleKt.getSystemProblemsModule(context).getProblemChecker());
    }

    /**
     * Indirection so the order status worker's Lazy reaches the cached event bus only on first
     * read.
     */
    private static final app.events.EventBus eventBusForOrderWorker(AppComponent component) {
        return component.getEventBus();
    }

    /**
     * Deferred order state lookup for the order status worker, taken from the legacy module.
     */
    private static final app.orderstate.OrderStateRepository orderStateForOrderWorker(AppComponent component) {
        return component.legacyDomainModule.getOrderStateRepository();
    }

    /**
     * Built on the shared connection monitor and the request executor for the context.
     */
    private static final app.interceptors.NetworkStateInterceptor createNetworkStateInterceptor(AppComponent component) {
        return new app.interceptors.NetworkStateInterceptor(component.coreModule.getContext(), component.getConnectionMonitor(),
                app.request.RequestExecutorsKt.getRequestExecutor(component.coreModule.getContext()));
    }

    private static final ScreenStateHolder createScreenStateHolder() {
        return new ScreenStateHolder();
    }

    /**
     * Delegates to the api config helper, which receives the whole core module.
     */
    private static final app.tracking.ApiConfig createApiConfig(AppComponent component) {
        return app.apiconfig.ApiConfigsKt.createApiConfig(component.coreModule);
    }

    /**
     * Cached getters like this one return the instance built by the matching factory on the first
     * call and the same instance after that.
     */
    @Override
    public app.profile.ProfileSettings getProfileSettings() {
        return (app.profile.ProfileSettings) profileSettings.getValue();
    }

    @Override
    public app.storage.DatabaseStorage getDatabaseStorage() {
        return (app.storage.DatabaseStorage) databaseStorage.getValue();
    }

    @Override
    public app.errors.ErrorHandler getErrorHandler() {
        return (app.errors.ErrorHandler) errorHandler.getValue();
    }

    @Override
    public app.jobs.StatusJobScheduler getStatusJobScheduler() {
        return (app.jobs.StatusJobScheduler) statusJobScheduler.getValue();
    }

    @Override
    public app.image.ImageLoader getImageLoader() {
        return (app.image.ImageLoader) imageLoader.getValue();
    }

    @Override
    public app.flags.FlagStorage getFlagStorage() {
        return (app.flags.FlagStorage) flagStorage.getValue();
    }

    @Override
    public ScreenStateHolder getScreenStateHolder() {
        return (ScreenStateHolder) screenStateHolder.getValue();
    }

    @Override
    public app.driver.status.DriverInfoProvider getDriverInfoProvider() {
        return (app.driver.status.DriverInfoProvider) driverInfoProvider.getValue();
    }

    @Override
    public app.sync.StateSync getStateSync() {
        return (app.sync.StateSync) stateSync.getValue();
    }

    /**
     * Not cached: each call returns a new BundleMatcher.
     */
    @Override
    public BundleFilter getBundleFilter() {
        return new BundleMatcher();
    }

    /**
     * Not cached: the helper runs again on every call.
     */
    @Override
    public AsyncProvider getAsyncProvider() {
        return app.async.AsyncProvidersKt.createAsyncProvider(coreModule);
    }

    @Override
    public app.internal.InternalAnalytics getInternalAnalytics() {
        return (app.internal.InternalAnalytics) internalAnalytics.getValue();
    }

    /**
     * The first call triggers the longest chain here: the work scheduler, the driver status
     * worker, the image loader, the API service and the HTTP client.
     */
    @Override
    public app.work.OrderStatusWorker getOrderStatusWorker() {
        return (app.work.OrderStatusWorker) orderStatusWorker.getValue();
    }

    @Override
    public app.scheduling.WorkScheduler getWorkScheduler() {
        return (app.scheduling.WorkScheduler) workScheduler.getValue();
    }

    /**
     * Each call builds new ScreenParameters from the system parameters' screen config as read at
     * that moment.
     */
    @Override
    public app.main.ScreenParameters getScreenParameters() {
        return new app.main.ScreenParameters(SystemParametersKt.getSystemParameters(coreModule.getContext()).getScreenConfig());
    }

    @Override
    public app.work.DriverStatusWorker getDriverStatusWorker() {
        return (app.work.DriverStatusWorker) driverStatusWorker.getValue();
    }

    /**
     * Each call builds a new interactor. It reads the payment and card repositories from their
     * modules' Lazy values and takes the balance and wallet repositories directly.
     */
    @Override
    public app.balance.BalanceInteractor getBalanceInteractor() {
        return new app.balance.BalanceInteractor(
                (app.payments.PaymentRepository) app.payments.PaymentsModuleKt.getPaymentsModule(coreModule.getContext()).getPaymentRepository().getValue(),
                (app.payments.CardRepository) app.payments.CardsModuleKt.getCardsModule(coreModule.getContext()).getCardRepository().getValue(),
                legacyDomainModule.getBalanceRepository(),
                app.money.WalletModuleKt.getWalletModule(coreModule.getContext()).getWalletRepository());
    }

    /**
     * Delegates on every call; no instance is kept here.
     */
    @Override
    public app.places.PlacesProvider getPlacesProvider() {
        return app.places.PlacesKt.getPlacesProvider(coreModule.getContext());
    }

    @Override
    public DriverPreferences getDriverPreferences() {
        return (DriverPreferences) driverPreferences.getValue();
    }

    /**
     * Not cached here; every caller, including both factories that use it, runs the lookup again.
     */
    @Override
    public NotificationController getNotificationController() {
        return NotificationControllerKt.getNotificationController(coreModule.getContext());
    }

    @Override
    public app.tasks.TaskSynchronizer getTaskSynchronizer() {
        return (app.tasks.TaskSynchronizer) taskSynchronizer.getValue();
    }

    @Override
    public app.location2.LocationSourceApi getLocationSource() {
        return (app.location2.LocationSourceApi) locationSource.getValue();
    }

    @Override
    public LocalSettings getLocalSettings() {
        return (LocalSettings) localSettings.getValue();
    }

    @Override
    public VoicePlaybackController getVoicePlaybackController() {
        return (VoicePlaybackController) voicePlaybackController.getValue();
    }

    @Override
    public app.flags.FeatureFlags getFeatureFlags() {
        return (app.flags.FeatureFlags) featureFlags.getValue();
    }

    @Override
    public app.analytics.EventLogger getEventLogger() {
        return (app.analytics.EventLogger) eventLogger.getValue();
    }

    @Override
    public app.storage.FileStorage getFileStorage() {
        return (app.storage.FileStorage) fileStorage.getValue();
    }

    @Override
    public app.systemcheck.SystemChecker getSystemChecker() {
        return (app.systemcheck.SystemChecker) systemChecker.getValue();
    }

    @Override
    public app.tracking.ApiConfig getApiConfig() {
        return (app.tracking.ApiConfig) apiConfig.getValue();
    }

    @Override
    public app.location.LocationFilter getLocationFilter() {
        return (app.location.LocationFilter) locationFilter.getValue();
    }

    @Override
    public app.hostsync.HostSwitcher getHostSwitcher() {
        return (app.hostsync.HostSwitcher) hostSwitcher.getValue();
    }

    @Override
    public app.flags.FlagsProvider getFlagsProvider() {
        return (app.flags.FlagsProvider) flagsProvider.getValue();
    }

    @Override
    public com.priravik.driver.feature.notifications.NotificationsManager getNotificationsManager() {
        // The first call can throw the shared component lookup's exception unchanged; a later call
        // retries.
        return (com.priravik.driver.feature.notifications.NotificationsManager) notificationsManager.getValue();
    }

    /**
     * The first call builds the derived HTTP client, the logging and network interceptors and the
     * connection monitor.
     */
    @Override
    public app.api.ApiService getApiService() {
        return (app.api.ApiService) apiService.getValue();
    }

    @Override
    public NextOrderSync getNextOrderSync() {
        return (NextOrderSync) nextOrderSync.getValue();
    }

    @Override
    public app.sounds.SoundPlayer getSoundPlayer() {
        return (app.sounds.SoundPlayer) soundPlayer.getValue();
    }

    @Override
    public app.events.EventBus getEventBus() {
        return (app.events.EventBus) eventBus.getValue();
    }

    /**
     * Each call builds a new worker over the voice media module's player Lazy.
     */
    @Override
    public app.work.VoiceAlertWorker getVoiceAlertWorker() {
        VoiceMediaModule voiceMediaModule = app.sound2.VoiceMediaModuleKt.getVoiceMediaModule(coreModule.getContext());
        return new app.work.VoiceAlertWorker(coreModule.getContext(), voiceMediaModule.getMediaPlayer());
    }

    @Override
    public app.request.ConnectionMonitor getConnectionMonitor() {
        return (app.request.ConnectionMonitor) connectionMonitor.getValue();
    }

    @Override
    public app.audio.AudioFocusManager getAudioFocusManager() {
        return (app.audio.AudioFocusManager) audioFocusManager.getValue();
    }

    @Override
    public OrderCache getOrderCache() {
        return (OrderCache) orderCache.getValue();
    }

    /**
     * Each call creates new notification channels for the context.
     */
    @Override
    public com.priravik.driver.feature.notifications.NotificationChannels getNotificationChannels() {
        return new com.priravik.driver.feature.notifications.NotificationChannels(coreModule.getContext());
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original Throwable is thrown as it is; the
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
