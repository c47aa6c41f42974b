/*
 * Sets up the driver app's process and holds the state that the rest of the process reads through
 * statics: the application context, the last valid location fix, route progress flags in
 * AppSettings, and the service classes that can be stopped together. onCreate first initialises
 * the shared libraries in every process. Only in the main process does it go on to load settings,
 * theme, database, location listening and the session timeout monitor. Location fixes arrive
 * through onLocationChanged, which adds to the trip distance and then marks the order route's
 * first and last points as reached. The class also works as the app's component container: each
 * module is a Kotlin lazy built on first request, and every feature component getter returns the
 * same StartComponents object.
 */
package com.priravik.driver.app;

import android.app.ActivityManager;
import android.app.Application;
import app.core.CoreModule;
import app.core.CoreModuleProvider;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.os.Build;
import android.text.TextUtils;

import lib.common.core.data.cache.CacheConfig;
import lib.common.core.data.remote.RemoteStore;
import lib.common.core.helpers.TextUtils2;
import lib.common.core.memory.cache.CacheEntry;
import lib.common.core.memory.cache.CacheManager;
import lib.common.core.startup.Bootstrap;
import lib.common.core.tools.events.TabRequestStore;
import lib.common.core.util.AppInitializer;
import lib.common.core.util.ComponentSetup;
import lib.common.core.util.LocaleContext;
import lib.common.core.util.ThemeProvider;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.crashlytics.android.Crashlytics;
import androidx.multidex.MultiDex;
import com.google.firebase.FirebaseApp;
import com.priravik.driver.data.database.local.LocalDatabase;
import com.priravik.driver.service.WebSocketService;
import com.priravik.location.LocationTracker;
import com.priravik.location.LocationUpdateListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import access.AccessComponent;
import access.AccessComponentProvider;
import analytics.AnalyticsComponent;
import analytics.AnalyticsComponentProvider;
import app.di2.AppComponent;
import app.di2.AppComponentProvider;
import app.di2.AppModule;
import app.di2.Coordinator;
import app.di2.Router;
import app.module.BaseModule;
import navigation.Navigator;
import com.quararo.login.StartActivity;
import app.user.UserComponentsProvider;
import app.analytics.SessionTracker;
import app.holder.ApplicationHolder;
import app.session.SessionTimeoutCallbacks;
import app.session.SessionTimeoutMonitor;
import logout.LogoutHolder;
import app.analytics.AnalyticsTracker;
import connectivity.ConnectivityComponent;
import connectivity.ConnectivityComponentProvider;
import core.CoreComponent;
import core.CoreComponentProvider;
import data.DataComponent;
import data.DataComponentProvider;
import di.ApiProvidersHolder;
import events.EventsComponent;
import events.EventsComponentProvider;
import kotlin.Lazy;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import launch.LaunchComponent;
import launch.LaunchComponentProvider;
import navigation.NavigationComponent;
import navigation.NavigationComponentProvider;
import permissions.PermissionsComponent;
import permissions.PermissionsComponentProvider;
import permissions.PermissionsDialogComponent;
import permissions.PermissionsDialogComponentProvider;
import permissions.PermissionsLoggingComponent;
import permissions.PermissionsLoggingComponentProvider;
import referral.ReferralComponent;
import referral.ReferralComponentProvider;
import remoteconfig.RemoteConfigComponent;
import remoteconfig.RemoteConfigComponentProvider;
import server.ServerComponent;
import server.ServerComponentProvider;
import server.ServerSettings;
import session.SessionComponent;
import session.SessionComponentProvider;
import settings.SettingsComponent;
import settings.SettingsComponentProvider;
import storage.StorageComponent;
import storage.StorageComponentProvider;
import user.UserComponent;
import user.UserComponentProvider;
import workers.WorkersComponent;
import workers.WorkersComponentProvider;

/**
 * Almost all of these provider interfaces are satisfied by the getters at the end of the class.
 * Each of the feature component getters returns the one StartComponents instance, so a single
 * object serves as every one of those components.
 */
public class DriverApplication extends Application implements com.priravik.driver.app.LocationChangeListener, LocationUpdateListener,
        AppComponentProvider, ApiProvidersHolder, CoreComponentProvider, ConnectivityComponentProvider,
        SettingsComponentProvider, UserComponentProvider, ServerComponentProvider, NavigationComponentProvider,
        DataComponentProvider, EventsComponentProvider, RemoteConfigComponentProvider, AnalyticsComponentProvider,
        WorkersComponentProvider, StorageComponentProvider, AccessComponentProvider, LaunchComponentProvider,
        SessionComponentProvider, ReferralComponentProvider, PermissionsComponentProvider,
        PermissionsDialogComponentProvider, PermissionsLoggingComponentProvider, CoreModuleProvider,
        UserComponentsProvider, app.sound2.NotificationControllerProvider, app.sound2.MediaAppProvider, ApplicationHolder,
        app.location.LocationModuleProvider, app.location.LocationValidationModuleProvider,
        components.ComponentHolder, app.hosts.HostsComponentProvider, app.baseid.BaseIdComponentProvider,
        app.connection.ConnectionHolderProvider, app.di.DataMapProvider {
    public static boolean isPaused = false;

    @Override
    public java.util.Map<Class<?>, kotlin.jvm.functions.Function0<components.Component>> componentProviders() {
        // The component map is not built here. Each call returns whatever
        // navigation.AppRouter.componentProviders gives back.
        return navigation.AppRouter.componentProviders();
    }
    public static boolean isOnline = false;
    public static boolean isLocationEnabled = false;
    public static boolean isRecording = false;
    public static boolean isOrderActive = false;
    public static String currentCallsign = null;
    public static int updateInterval = 1;
    public static boolean isDebugMode = false;
    /**
     * This is null until onCreate assigns it. The static helpers that read it (getAppContext,
     * isAppInForeground, isKeyguardLocked, isPlayServicesAvailable and the advertising id thread)
     * therefore need onCreate to have run first.
     */
    private static Context appContext = null;
    /**
     * This is the last fix that passed LocationUtils.isValid in onLocationChanged.
     * onLocationChanged measures the next distance from it, and processLastLocation checks it
     * again.
     */
    public static android.location.Location lastLocation = null;
    /**
     * These are the service classes that stopAllServices stops. registerService keeps duplicates
     * out of the list.
     */
    private static final java.util.List<java.lang.Class> serviceClasses = new ArrayList<>(1);

    /**
     * Runs the route endpoint check again on the stored fix without adding anything to
     * totalDistance. If the stored fix fails LocationUtils.isValid, nothing changes.
     */
    public static void processLastLocation() {
        Location location = lastLocation;
        if (LocationUtils.isValid(location)) {
            checkRouteEndpoints(location);
        }
    }

    /**
     * indexOf compares by equals, so a class that registers twice is still listed once. A class
     * registers from its static initializer, as MapDownloaderService does, so it only appears here
     * once it has been loaded.
     */
    public static void registerService(java.lang.Class clazz) {
        if (serviceClasses.indexOf(clazz) < 0) {
            serviceClasses.add(clazz);
        }
    }

    /**
     * Runs only when Play Services reports as available. The lookup happens on a new background
     * thread, and its result lands in AppSettings.advertisingId whenever that thread finishes,
     * with no ordering against other startup work.
     */
    private void loadAdvertisingId() {
        if (isPlayServicesAvailable()) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Below API 19 the thread returns without writing anything, so
                    // AppSettings.advertisingId keeps whatever value it already had.
                    if (Build.VERSION.SDK_INT < 19) {
                        return;
                    }
                    String advertisingId = null;
                    AdvertisingIdClient.Info advertisingIdInfo;
                    // Each of the three checked failures is logged, and the info is set to null so
                    // the step below can handle all three cases the same way.
                    try {
                        advertisingIdInfo = AdvertisingIdClient.getAdvertisingIdInfo(DriverApplication.appContext);
                    } catch (GooglePlayServicesNotAvailableException e) {
                        e.printStackTrace();
                        advertisingIdInfo = null;
                    } catch (GooglePlayServicesRepairableException e) {
                        e.printStackTrace();
                        advertisingIdInfo = null;
                    } catch (IOException e) {
                        e.printStackTrace();
                        advertisingIdInfo = null;
                    }
                    // A null info makes getId throw, and the exception is caught here.
                    // advertisingId then stays null, and null is what gets written to AppSettings.
                    try {
                        advertisingId = advertisingIdInfo.getId();
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                    AppSettings.advertisingId = advertisingId;
                }
            }).start();
        }
    }

    /**
     * Applies ThemeProvider's theme id to the application context itself, not to any activity.
     */
    public void applyTheme() {
        setTheme(ThemeProvider.getThemeId());
    }

    /**
     * Removes both city keys and then reloads the city into AppSettings. Editor.apply updates the
     * in-memory preferences at once, so loadCity already sees the keys gone even though the disk
     * write is still pending.
     */
    public static void clearCityPreferences(android.content.SharedPreferences prefs) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove("cityid");
        editor.remove("cityname");
        editor.apply();
        AppSettings.loadCity(prefs);
    }

    /**
     * Compares the name of the process with this pid against the package name. Every uncertain
     * case counts as the main process: no process support, no ActivityManager or process list, an
     * empty package name, no entry for this pid, or any Throwable. It returns false only when an
     * entry for this pid is found and its name differs, for example "pkg:remote" against "pkg".
     */
    private boolean isMainProcess() {
        if (!android.os.Process.supportsProcesses()) {
            return true;
        }
        
        try {
            android.app.ActivityManager am = ((android.app.ActivityManager)this.getSystemService(ACTIVITY_SERVICE));
            if (am != null) {
                List processInfos = am.getRunningAppProcesses();
                if (processInfos != null) {
                    String mainProcess = this.getPackageName();
                    if (TextUtils.isEmpty(mainProcess)) {
                        return true;
                    }
                    int myPid = android.os.Process.myPid();
                    android.app.ActivityManager.RunningAppProcessInfo info = null;
                    Iterator iterator = processInfos.iterator();
                    
                    while(iterator.hasNext()) {
                        android.app.ActivityManager.RunningAppProcessInfo processInfo = (android.app.ActivityManager.RunningAppProcessInfo)iterator.next();
                        if (processInfo != null && processInfo.pid == myPid) {
                            info = processInfo;
                            break;
                        }
                    }
                    
                    if (info != null) {
                        return TextUtils.equals(mainProcess, info.processName);
                    }
                }
            }
        }
        catch (Throwable e) {
            return true;
        }
        
        return true;
    }

    /**
     * A null context does nothing. Each stop is tried on its own and any Throwable is ignored, so
     * one failing service does not keep the rest of the list from being stopped.
     */
    public static void stopAllServices(android.content.Context context) {
        if (context != null) {
            Iterator iterator = serviceClasses.iterator();
            
            while(iterator.hasNext()) {
                Class serviceClass = (Class)iterator.next();

                try {
                    context.stopService(new Intent(context, serviceClass));
                }
                catch (Throwable e) {
                }
            }
        }

    }

    /**
     * Stops WebSocketService directly, whether or not it registered itself. Any Throwable,
     * including one from a null context, is ignored.
     */
    public static void stopWebSocketService(android.content.Context context) {
        try {
            context.stopService(new Intent(context, WebSocketService.class));
        }
        catch (Throwable e) {
        }
    }

    /**
     * From API 21 on, it looks for a running process with importance 100 whose package list
     * contains this app's package. Before API 21, it compares the package of the top activity in
     * the most recent task. It returns false when neither check matches, and it needs appContext
     * to be set.
     */
    public static boolean isAppInForeground() {
        Context context = getAppContext();
        ActivityManager am = (ActivityManager)context.getSystemService(ACTIVITY_SERVICE);
        int SDK_INT = Build.VERSION.SDK_INT;
        if (SDK_INT >= 21) {
            List process = am != null ? am.getRunningAppProcesses() : null;
            if (process != null) {
                Iterator iterator = process.iterator();

                while(iterator.hasNext()) {
                    ActivityManager.RunningAppProcessInfo processInfo = (ActivityManager.RunningAppProcessInfo)iterator.next();
                    if (processInfo.importance == 100) {
                        String[] packages = processInfo.pkgList;
                        int count = packages.length;

                        for(int i = 0; i < count; ++i) {
                            String name = packages[i];
                            if (name.equals(context.getPackageName())) {
                                return true;
                            }
                        }
                    }
                }
            }
        } else {
            List tasks = am != null ? am.getRunningTasks(1) : null;
            if (tasks != null) {
                String mainActivityPackageName = ((ActivityManager.RunningTaskInfo)tasks.get(0)).topActivity.getPackageName();
                return mainActivityPackageName.equals(context.getPackageName());
            }
        }

        return false;
    }

    public static boolean hasCameraFeature(Context context) {
        return context.getPackageManager().hasSystemFeature("android.hardware.camera");
    }

    /**
     * Marks the first and last points of the current order route as reached
     * once the location comes within the configured radius.
     */
    public static void checkRouteEndpoints(android.location.Location location) {

        // In taximeter mode the route is not checked at all: the else branch below sets both flags
        // to true.
        boolean isTaxiMeter = "TAXIMETER".equals(AppSettings.orderMode);

        // The route is used only when the cached value under "ROUTE_OF_ORDER" is a List. Otherwise
        // listRoute stays null and both flags are set to true.
        CacheEntry cacheEntry = CacheManager.getInstance().get("ROUTE_OF_ORDER");
        List<android.location.Location> listRoute = null;

        if (cacheEntry.hasType(List.class))
            listRoute = (List<android.location.Location>) cacheEntry.getValue();

        // An empty route or taximeter mode sets both flags to true, so nothing waits on route
        // endpoints that cannot be checked.
        if (!TextUtils2.isEmpty(listRoute) && !isTaxiMeter) {
            int routeSize = listRoute.size();

            // A radius of zero or below turns the check off and leaves both flags as they are.
            // Nothing in this method ever sets a flag back to false.
            int routeRadius = AppSettings.routePointRadius;
            if (routeRadius > 0) {
                double distance;

                // Each endpoint is tested only until it is reached, and a null point is skipped.
                // Example: with a radius of 50, a fix 30 m from the first point sets
                // routeStartReached. With a one-point route, index 0 and routeSize - 1 are the
                // same point, so both flags turn true on the same fix.
                if (!AppSettings.routeStartReached) {
                    android.location.Location subDrivedFrom = (android.location.Location) listRoute.get(0);
                    if (subDrivedFrom != null) {
                        distance = LocationUtils.distance(location, subDrivedFrom);
                        if (distance <= (double) routeRadius)
                            AppSettings.routeStartReached = true;
                    }
                }

                if (!AppSettings.routeEndReached) {
                    android.location.Location subDrivedFrom = (android.location.Location) listRoute.get(routeSize - 1);
                    if (subDrivedFrom != null) {
                        distance = LocationUtils.distance(location, subDrivedFrom);
                        if (distance <= (double) routeRadius)
                            AppSettings.routeEndReached = true;
                    }
                }
            }

        } else {
            AppSettings.routeStartReached = true;
            AppSettings.routeEndReached = true;
        }
    }

    @Override
    public void onLocationChanged(android.location.Location location) {
        if (LocationUtils.isValid(location)) {
            // The distance is measured from the previous fix before lastLocation is replaced.
            // Assigning first would measure the fix against itself and add nothing. Fixes that
            // fail isValid change neither the distance nor lastLocation.
            AppSettings.totalDistance += LocationUtils.distance(lastLocation, location);

            lastLocation = location;
            checkRouteEndpoints(location);
        }
    }

    public static Context getAppContext() {
        return appContext;
    }

    @Override
    public void onCreate() {
        // This part runs in every process of the app. AppPreferences.init must come before the
        // AppPreferences.get call below.
        super.onCreate();
        Bootstrap.install(this);
        FirebaseApp.initializeApp(this);
        (new AppInitializer(this)).run();
        appContext = this;
        AppPreferences.init(this);
        TabRequestStore.init(this);
        SharedPreferences preferences = AppPreferences.get(this);
        // The flag defaults to true. So the first launch logs "first_open_custom" once and stores
        // false, and later launches skip the event.
        if (preferences.getBoolean("first_open_program", true)) {
            preferences.edit().putBoolean("first_open_program", false).apply();
            TabRequestStore.getInstance().logEvent("first_open_custom");
        }

        ComponentSetup.setup(this);
        // Processes other than the main one stop here. They never load settings, the database, the
        // location listener or the session timeout monitor.
        if (isMainProcess()) {
            // The data cache is turned off whenever AppPreferences.debug is set.
            CacheConfig.setEnabled(!AppPreferences.debug);
            SharedPreferences sharedPreferences = getSharedPreferences("Preferences", 0);
            AppSettings.init(this);
            AppSettings.prepare(this);
            AppSettings.load(sharedPreferences);
            // This has to run after appContext is assigned above, because the background thread
            // reads appContext.
            loadAdvertisingId();
            applyTheme();
            String callsign2 = sharedPreferences.getString("callsign", null);
            if (callsign2 != null) {
                // The stored callsign becomes the Crashlytics user id only if one is saved, so a
                // signed-out driver leaves the id unset.
                Crashlytics.setUserIdentifier(callsign2);
            }

            RemoteStore.init();
            LocalDatabase.init(getAppContext());
            // Registers this object with the shared LocationTracker, so that fixes reach
            // onLocationChanged and update the distance and the route flags.
            LocationTracker.getInstance().addListener(this);
            // The monitor is built only in the main process, so the field stays null in any other
            // process. getCoreModule here forces the core module lazy to be built during startup.
            // The lifecycle callbacks registered next share this same monitor.
            sessionTimeoutMonitor = new SessionTimeoutMonitor(this, new SessionTracker(getCoreModule().getAnalyticsTracker()));
            registerActivityLifecycleCallbacks(new SessionTimeoutCallbacks(sessionTimeoutMonitor));
            PushStartKt.registerForegroundPushes(this);
        }

    }

    /** Times the driver's absence from the app's screens against the server's flag UPTA. */
    private SessionTimeoutMonitor sessionTimeoutMonitor;

    /** The driver stayed away longer than the server allows: the session ends, as a log out for inactivity. */
    @Override
    public void onSessionTimeout(Context context) {
        // The monitor's updateLastActive is called before the logout starts. The logout gets null
        // as its first argument and the Inactivity reason.
        sessionTimeoutMonitor.updateLastActive();
        new LogoutHolder(context).logout(null, LogoutHolder.Reason.Inactivity.INSTANCE);
    }

    /**
     * Only a result of 0 counts as available. The check reads appContext, so it needs onCreate to
     * have run, and loadAdvertisingId depends on it.
     */
    public static boolean isPlayServicesAvailable() {
        int result = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(appContext);
        return result == 0;
    }

    @Override
    protected void attachBaseContext(Context base) {
        // The base context is wrapped with LocaleContext before it is attached, so every resource
        // lookup through the application uses that locale. MultiDex.install comes after super
        // because it needs the attached base context.
        super.attachBaseContext(LocaleContext.wrap(base, true));
        MultiDex.install(this);
    }

    /**
     * Reads the lock screen state through appContext, so it needs onCreate to have run.
     */
    public static boolean isKeyguardLocked() {
        KeyguardManager kgMgr = (KeyguardManager)getAppContext().getSystemService(KEYGUARD_SERVICE);
        return kgMgr.inKeyguardRestrictedInputMode();
    }


    // The components the screens look up from the application. Each is built on first use.

    /** The newer api client and what it shares (see ServerStart.kt). */
    private final Lazy<CoreModule> coreModule = LazyKt.lazy(() -> ServerStartKt.newCoreModule(this));

    /** The server's settings come from the system-parameters loader (app.repository.SplashConfigLoader). */
    private final Lazy<ServerSettings> serverSettings = LazyKt.lazy(() -> ServerStartKt.newServerSettings(this, getCoreModule()));

    /**
     * Kotlin's lazy defaults to synchronized mode, so concurrent first calls still build a single
     * core module. The server settings, media, location, base id and base modules all build on top
     * of this one instance.
     */
    @Override
    public CoreModule getCoreModule() {
        return coreModule.getValue();
    }

    /**
     * StartComponents receives the serverSettings Lazy itself rather than its value, which leaves
     * it to StartComponents to decide when the settings get built.
     */
    private final Lazy<StartComponents> startComponents = LazyKt.lazy(() -> new StartComponents(this, serverSettings));

    /**
     * The router, module and coordinator are created once, when this component is first requested.
     * The same instances are then returned on every call. The image loader is built later still,
     * on the first getImageLoader call.
     */
    private final Lazy<AppComponent> appComponent = LazyKt.lazy(() -> new AppComponent() {
        private final Router router = new Router();
        private final AppModule module = new AppModule();
        private final Coordinator coordinator = new Coordinator();
        private final Lazy<coil.ImageLoader> imageLoader =
                LazyKt.lazy(() -> new coil.ImageLoader.Builder(DriverApplication.this).build());

        @Override
        public coil.ImageLoader getImageLoader() {
            return imageLoader.getValue();
        }

        @Override
        public Router getRouter() {
            return router;
        }

        @Override
        public AppModule getModule() {
            return module;
        }

        @Override
        public Coordinator getCoordinator() {
            return coordinator;
        }

        @Override
        public SharedPreferences getPreferences() {
            // This fetches the same "Preferences" file that onCreate loads AppSettings from and
            // that the navigator edits.
            return getSharedPreferences("Preferences", 0);
        }
    });

    private final Lazy<app.events.AppEventBus> appEvent = LazyKt.lazy(() -> new app.events.AppEventBus(this));

    /**
     * Unlike the lazies around it, this is created together with the application object. Every
     * caller of the base module's messageStreams gets this one instance.
     */
    private final app.module.MessageStreams messageStreams = new app.module.MessageStreams();

    /** What the signed-in driver's screens share (app.user.UserComponents hands it out). */
    private final Lazy<BaseModule> baseModule = LazyKt.lazy(() -> new BaseModule() {
        @Override
        public app.events.AppEventBus appEvent() {
            return appEvent.getValue();
        }

        @Override
        public app.module.MessageStreams messageStreams() {
            return messageStreams;
        }

        @Override
        public AnalyticsTracker getAnalyticsTracker() {
            return getCoreModule().getAnalyticsTracker();
        }

        @Override
        public app.sound2.NotificationController notificationController() {
            return getNotificationController();
        }

        /** The device is asked for fixes once the app holds the location permission. */
        @Override
        public LocationTracker getLocationManager() {
            // This returns the process-wide LocationTracker singleton, the same one onCreate
            // registers as a listener with. requestUpdates is called on every call of this getter.
            LocationTracker tracker = LocationTracker.getInstance();
            tracker.requestUpdates(DriverApplication.this);
            return tracker;
        }

        /** Restart starts the launcher again in a new task; without keepSession the driver's token goes first. */
        @Override
        public Navigator getNavigator() {
            // Commands other than Restart are ignored. On a restart without keepSession the token
            // is removed first. NEW_TASK is needed because the activity is started from the
            // application context, and CLEAR_TASK drops the activities already in that task.
            return command -> {
                if (command instanceof Navigator.Command.Restart) {
                    if (!((Navigator.Command.Restart) command).getKeepSession()) {
                        getSharedPreferences("Preferences", 0).edit().remove("token").apply();
                    }
                    startActivity(new Intent(DriverApplication.this, StartActivity.class)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                }
            };
        }
    });

    /** The players the alert sounds and voice messages share (app.sound2.MediaAppLookupKt finds it). */
    private final Lazy<app.sound2.MediaAppModule> mediaAppModule =
            LazyKt.lazy(() -> new app.sound2.MediaAppModule(this, getCoreModule().getOkHttpClient()));

    @Override
    public app.sound2.MediaAppModule getMediaAppModule() {
        // The media module is built on first use with the core module's OkHttpClient, so both use
        // the same HTTP client.
        return mediaAppModule.getValue();
    }

    /** The alert sounds and vibration, built from the sound modules and the panic status. */
    private final Lazy<app.di.MediaDependencies> mediaDependencies =
            LazyKt.lazy(() -> new app.di.MediaDependencies(getMediaAppModule(),
                    app.sound2.VoiceModuleKt.createVoiceModule(this),
                    app.sound2.VibrationModuleKt.createVibrationModule(this),
                    app.nortabex.StatusDiFactory.createStatusDi(this)));

    @Override
    public app.sound2.NotificationController getNotificationController() {
        // The first call builds the media dependencies, which in turn builds the MediaAppModule
        // through getMediaAppModule along with the voice, vibration and status parts.
        return mediaDependencies.getValue().getNotificationController();
    }

    /** The position store the location listener fills (SetupLocationListenerInitializer). */
    private final Lazy<app.location.LocationModule> locationModule =
            LazyKt.lazy(() -> new app.location.LocationModule(getCoreModule()));

    /** The checks a fix passes before it counts for the trip: not a mock, accurate and recent enough. */
    private final Lazy<app.location.LocationValidationModule> locationValidationModule =
            LazyKt.lazy(() -> new app.location.LocationValidationModule(getCoreModule(), new servertime.TimeModule(),
                    new validation.ValidateLocationDi(), new di.TimeLocationArgs()));

    @Override
    public app.location.LocationModule getLocationModule() {
        // Building this module also builds the core module if that has not happened yet.
        return locationModule.getValue();
    }

    private final Lazy<app.baseid.BaseIdModule> baseIdModule = LazyKt.lazy(() -> new app.baseid.BaseIdModule(getCoreModule()));

    @Override
    public app.baseid.BaseIdModule getComponent() {
        // This is the getter for BaseIdComponentProvider. It returns the lazily built
        // BaseIdModule.
        return baseIdModule.getValue();
    }

    private final Lazy<app.hosts.HostsComponent> hostsComponent = LazyKt.lazy(() -> app.hosts.HostsModules.createHostsComponent(this));

    @Override
    public app.hosts.HostsComponent getHostsComponent() {
        // Built on first use by app.hosts.HostsModules from this application.
        return hostsComponent.getValue();
    }

    private final Lazy<app.connection.NativeConnectionHolder> connectionHolder = LazyKt.lazy(() -> ConnectionStartKt.newConnectionHolder(this));

    @Override
    public app.connection.NativeConnectionHolder getConnectionHolder() {
        // The connection holder comes from ConnectionStartKt and is built on first use.
        return connectionHolder.getValue();
    }

    @Override
    public app.location.LocationValidationModule getLocationValidationModule() {
        // The location validation module and its time and validation helpers are all built
        // together on the first call.
        return locationValidationModule.getValue();
    }

    @Override
    public BaseModule getBaseModule() {
        // Every caller gets the same BaseModule instance once it has been built.
        return baseModule.getValue();
    }

    @Override
    public AppComponent getAppComponent() {
        // The same AppComponent instance is returned each time, together with its router, module
        // and coordinator.
        return appComponent.getValue();
    }

    /** No feature api (AppNavigator, ...) is registered yet. */
    @Override
    public Map<Class<?>, Function0<Object>> apiProviders() {
        // The map holds one entry. LoginNavigator's class maps to a function that creates a new
        // LoginNavigator on each call, and singletonMap makes the map immutable.
        return Collections.<Class<?>, Function0<Object>>singletonMap(loginapi.LoginNavigator.class, () -> new loginapi.LoginNavigator());
    }

    @Override
    public CoreComponent coreComponent() {
        // This getter and all the ones below return the same StartComponents object, built on
        // whichever of them is called first.
        return startComponents.getValue();
    }

    @Override
    public ConnectivityComponent connectivityComponent() {
        return startComponents.getValue();
    }

    @Override
    public SettingsComponent settingsComponent() {
        return startComponents.getValue();
    }

    @Override
    public UserComponent userComponent() {
        return startComponents.getValue();
    }

    @Override
    public ServerComponent serverComponent() {
        return startComponents.getValue();
    }

    @Override
    public NavigationComponent navigationComponent() {
        return startComponents.getValue();
    }

    @Override
    public DataComponent dataComponent() {
        return startComponents.getValue();
    }

    @Override
    public EventsComponent eventsComponent() {
        return startComponents.getValue();
    }

    @Override
    public RemoteConfigComponent remoteConfigComponent() {
        return startComponents.getValue();
    }

    @Override
    public AnalyticsComponent analyticsComponent() {
        return startComponents.getValue();
    }

    @Override
    public WorkersComponent workersComponent() {
        return startComponents.getValue();
    }

    @Override
    public StorageComponent storageComponent() {
        return startComponents.getValue();
    }

    @Override
    public AccessComponent accessComponent() {
        return startComponents.getValue();
    }

    @Override
    public LaunchComponent launchComponent() {
        return startComponents.getValue();
    }

    @Override
    public SessionComponent sessionComponent() {
        return startComponents.getValue();
    }

    @Override
    public ReferralComponent referralComponent() {
        return startComponents.getValue();
    }

    @Override
    public PermissionsComponent permissionsComponent() {
        return startComponents.getValue();
    }

    @Override
    public PermissionsDialogComponent permissionsDialogComponent() {
        return startComponents.getValue();
    }

    /**
     * This is the last getter backed by startComponents, so any component requested after the
     * first one costs no further building.
     */
    @Override
    public PermissionsLoggingComponent permissionsLoggingComponent() {
        return startComponents.getValue();
    }

    @Override
    public Map getDataMap() {
        // A new one-entry map is built on every call. Its function creates a new
        // AppServiceNavigator through the constructor reference each time it is invoked.
        return Collections.singletonMap(services.ServiceNavigator.class, (Function0<services.ServiceNavigator>) services.AppServiceNavigator::new);
    }
}
