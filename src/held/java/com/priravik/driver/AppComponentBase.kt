/*
 * Acts as the application-wide dependency container: an abstract Android application that
 * implements many provider interfaces and answers each one with a component wired from the others.
 * Most components sit in private `by lazy` fields, so each is built on its accessor's first call
 * and reused afterwards, while accessors such as feedComponent(), connectionComponent(),
 * viewsComponent() and mapViewComponent() build a new object on every call. Components reach one
 * another only through these accessor methods, and where two of them need each other, such as core
 * and config, one side receives a Kotlin Lazy instead of a value. Nested classes implement the
 * smaller component interfaces, each creating its own members lazily and keeping a back reference
 * to this class when it needs other components. Subclasses supply the window controller, screen
 * router and screen factory, and initializeComponents() is protected, so it runs only when a
 * subclass calls it.
 */
package com.priravik.driver

import account.AccountComponentProvider
import accountimpl.createAccountComponent
import address.AddressComponentProvider
import alerts.AlertPresenter
import alerts.AlertsComponent
import alerts.AlertsComponentProvider
import analytics.AnalyticsComponentProvider
import analyticsimpl.createAnalyticsComponent
import android.content.Context
import android.location.Location
import androidx.startup.AppInitializer
import background.BackgroundComponentProvider
import background.NavigationRunner
import background.NavigationState
import background.Navigator
import background.NavigatorPreferences
import backup.BackupComponentProvider
import com.priravik.driver.common.AppState
import base.DriverApplication
import billing.BillingComponentProvider
import billingimpl.BillingModule
import bindings.AddressRequestsImpl
import bindings.BindingsComponentProvider
import bindings.FiltersImpl
import bindings.FormatterImpl
import bindings.MapKit
import bindings.MessengerImpl
import bindings.NoteEditorFeatureImpl
import bindings.NotesFeatureImpl
import bindings.OrderNotificationsImpl
import bindings.ReceiptsFeatureImpl
import bindings.RequestsUrlProviderImpl
import bindings.VisitedWaypointsStoreImpl
import bindingsimpl.createBindingsComponent
import bonus.BonusRepository
import build.BuildVersionHolder
import cache.CacheComponentProvider
import app.cache.CacheStore
import cache.CacheStoreProvider
import cacheimpl.createCacheComponent
import calls.CallComponent
import calls.CallComponentProvider
import calls.CallLogProvider
import calls.createCallAudio
import calls.createCallLog
import catalog.catalogComponents
import catalog.catalogSettings
import com.quararo.voip.VoipInitializer
import com.priravik.location.LocationManagerInitializer
import config.ConfigComponentProvider
import connectionimpl.ConnectionMonitor
import core.CoreComponentProvider
import countries.CountryHolder
import dashboard.dashboardComponents
import dispatch.DispatchComponent
import dispatch.DispatchComponentProvider
import dispatch.Dispatcher
import events.EventsComponentProvider
import feed.FeedComponentProvider
import feedback.FeedbackComponentProvider
import feedbackimpl.createFeedbackComponent
import feedimpl.FeedComponentImpl
import feedimpl.FeedLocationSource
import features.CoreFeature
import filters.FiltersComponent
import filters.FiltersComponentProvider
import formatting.FormattingComponent
import formatting.FormattingComponentProvider
import geo.AddressTextProvider
import geo.AddressTextProviderHolder
import geo.GeoComponentProvider
import geo.LocationProvider
import geo.LocationProviderHolder
import app.location2.LocationSource
import geocoding.GeocoderModule
import geocoding.GeocoderProvider
import gps.GpsComponentProvider
import graphics.GraphicsComponent
import graphics.GraphicsComponentProvider
import help.HelpComponentProvider
import helpimpl.HelpComponentImpl
import helpimpl.HelpScreensImpl
import hints.HintsComponentProvider
import hintsimpl.HintsModule
import history.HistoryComponentProvider
import historyimpl.HistoryModule
import income.incomeComponents
import java.util.concurrent.TimeUnit
import jobs.JobSchedulerProvider
import jobs.JobsComponentProvider
import jobsimpl.createJobsComponent
import journal.JournalModule
import legal.LegalComponent
import legal.LegalDocuments
import lifecycle.AppLifecycleObserverProvider
import lifecycle.LifecycleComponentProvider
import lifecycleimpl.LifecycleModule
import logs.LogWriter
import logs.LogWriterProvider
import logs.LogsComponentProvider
import mapkit.MapKitComponent
import mapkit.MapKitComponentProvider
import mappers.GuidanceSettingsFactory
import mappers.LocationSourceWrapper
import mappers.PlacesRepositoryFactory
import maps.MapComponent
import maps.MapComponentProvider
import maps.MapSettings
import maps.MapSettingsProvider
import maps.MapSources
import mapview.MapViewComponentImpl
import mapview.MapViewConfig
import messages.MessagesComponentProvider
import messaging.MessagingComponent
import messaging.MessagingComponentProvider
import metrics.MetricsCollector
import metrics.MetricsComponent
import metrics.MetricsComponentProvider
import metrics.MetricsReporter
import metrics.MetricsStorage
import model.TimeInterval
import modes.ModesComponentProvider
import modules.ConfigModule
import modules.CoreModule
import modules.Feature
import modules.FeatureRegistry
import modules.FeatureRegistryModule
import modules.OrderEventsModule
import modules.OrderModule
import modules.PrefsModule
import modules.SessionFactory
import modules.TasksModule
import modules.TelemetryModule
import monitoring.MonitoringComponentProvider
import navigation.NavigationSettingsComponent
import navigation.NavigationSettingsProvider
import navigation.NavigationSettingsStore
import navigationkit.BackgroundTasksProvider
import navigationkit.backgroundTasks
import navigator.NavigatorComponent
import navigator.NavigatorComponentProvider
import navigator.NavigatorMapOptions
import network.ConnectionComponent
import network.ConnectionComponentProvider
import network.networkComponents
import notes.NoteEditorFeature
import notes.NoteEditorFeatureProvider
import notes.NotesFeature
import notes.NotesFeatureProvider
import online.OnlineComponentProvider
import onlineimpl.createOnlineComponent
import orders.AutoCancelInfo
import orders.AutoCancelInfoProvider
import orders.AutoCancelInfoProviderHolder
import orders.OrderAction
import orders.OrderActionTracker
import orders.OrderActionTrackerProvider
import orders.OrderComponentProvider
import orders.OrderNotificationsProvider
import orders.OrderTimers
import orders.OrderTimersProvider
import overlay.OverlayComponentProvider
import points.PointsComponent
import points.PointsComponentProvider
import pointsimpl.createPointsRepository
import prefs.PrefsComponentProvider
import preview.PreviewComponentProvider
import pricing.PricingProvider
import pricing.TariffComponent
import pricing.TariffComponentProvider
import pricing.TariffRepository
import profile.ProfileComponent
import profile.ProfileComponentProvider
import properties.AppProperties
import providers.createAddressComponent
import providers.createEventsComponent
import providers.createGpsComponent
import providers.createMessagesComponent
import providers.createUploadsComponent
import rating.RatingComponentProvider
import ratingimpl.RatingModule
import receipts.ReceiptsFeature
import receipts.ReceiptsFeatureProvider
import reminders.Reminders
import reminders.RemindersComponent
import reminders.RemindersComponentProvider
import reports.ReportsComponent
import repositories.AuxiliaryModule
import repositories.LogsModule
import repositories.SystemModule
import requests.RequestsComponent
import requests.RequestsComponentProvider
import routing.routingComponents
import screens.ScreenFactory
import screens.ScreenRouter
import screens.ScreensComponent
import screens.ScreensComponentProvider
import session.SessionComponentProvider
import session.sessionComponents
import shifts.Shift
import shifts.ShiftComponent
import shifts.ShiftComponentProvider
import storage.StorageProvider
import suggestions.SuggestionsComponent
import suggestions.SuggestionsComponentProvider
import suggestions.SuggestionsRepository
import support.SupportRepositoryProvider
import supportimpl.SupportChat
import supportimpl.SupportModule
import sync.SyncComponentImpl
import sync.SyncComponentProvider
import sync.SyncRepositoryProvider
import sync.SyncSources
import syncimpl.SyncModule
import system.SystemComponentProvider
import system.bonusSource
import telemetry.TelemetryProvider
import themes.ThemeComponent
import themes.ThemeComponentProvider
import themes.ThemeManager
import time.TimeSynchronizer
import time.TimeSynchronizerProvider
import timers.createTimerService
import tokens.TokenStore
import ui.DefaultUiHostFactory
import ui.DialogManagerImpl
import ui.DialogManagerProvider
import ui.UiComponent
import ui.UiComponentProvider
import uploads.UploadsComponentProvider
import views.ViewsComponent
import views.ViewsComponentProvider
import viewsimpl.PlacesViewSource
import wallet.WalletModule
import windows.WindowController
import zones.StringResources
import zones.ZonesComponent
import zones.ZonesComponentProvider

/**
 * Each provider interface is answered by an accessor below. Because the class also implements
 * FeatureRegistry, requireFeature() finds its registry on this very instance.
 */
abstract class AppComponentBase :
    DriverApplication(),
    CoreComponentProvider, ConfigComponentProvider, PrefsComponentProvider, RequestsComponentProvider,
    ReceiptsFeatureProvider, ProfileComponentProvider, MapComponentProvider, NavigatorComponentProvider,
    LifecycleComponentProvider, StorageProvider, EventsComponentProvider, SupportRepositoryProvider,
    GeocoderProvider, TelemetryProvider, AddressComponentProvider, AlertsComponentProvider,
    UploadsComponentProvider, GpsComponentProvider, ThemeComponentProvider, NavigationSettingsProvider,
    PointsComponentProvider, CallComponentProvider, CallLogProvider, FeedbackComponentProvider,
    MapSettingsProvider, MessagesComponentProvider, ViewsComponentProvider, TariffComponentProvider,
    ScreensComponentProvider, AccountComponentProvider, SessionComponentProvider, ConnectionComponentProvider,
    BillingComponentProvider, FiltersComponentProvider, RemindersComponentProvider, FormattingComponentProvider,
    OrderComponentProvider, FeatureRegistry, ZonesComponentProvider, JobsComponentProvider,
    MetricsComponentProvider, BackgroundComponentProvider, AnalyticsComponentProvider, BindingsComponentProvider,
    AppLifecycleObserverProvider, FeedComponentProvider, MessagingComponentProvider, OrderTimersProvider,
    SyncComponentProvider, JobSchedulerProvider, UiComponentProvider, HelpComponentProvider,
    SuggestionsComponentProvider, BackgroundTasksProvider, PricingProvider, MonitoringComponentProvider,
    AutoCancelInfoProviderHolder, OrderActionTrackerProvider, OrderNotificationsProvider, AddressTextProviderHolder,
    LocationProviderHolder, OnlineComponentProvider, RatingComponentProvider, LogsComponentProvider,
    LogWriterProvider, SystemComponentProvider, DialogManagerProvider, CacheComponentProvider,
    HistoryComponentProvider, HintsComponentProvider, OverlayComponentProvider, BackupComponentProvider,
    GeoComponentProvider, PreviewComponentProvider, GraphicsComponentProvider, CacheStoreProvider,
    ModesComponentProvider, NotesFeatureProvider, NoteEditorFeatureProvider, DispatchComponentProvider,
    ShiftComponentProvider, TimeSynchronizerProvider, MapKitComponentProvider, SyncRepositoryProvider
{
    private val navigationSettingsHolder by lazy { NavigationSettings() }
    private val timeSink by lazy { TimeSink() }
    // Config and the app key-value store reach core only as Lazy wrappers. The config initializer
    // below calls coreComponent(), so resolving config here while core is still being built would
    // re-enter this initializer before it has produced a value.
    private val core by lazy {
        CoreModule(this, lazy { configComponent() }, lazy { appKeyValueStore() })
    }
    // On first use this builds core, prefs, the sync repository, the geocoder and the network and
    // session pieces, because every call here except the three lazy wrappers runs immediately.
    private val config by lazy {
        val coreDependencies = coreComponent()
        val prefsDependencies = prefsComponent()
        // coreComponent() returns the same lazy instance held in coreDependencies, so SyncSources
        // and ConfigModule share one core.
        val syncCore = coreComponent()
        val connectionState = networkComponents(this).connectionState()
        val currentUser = sessionComponents(this).currentUser()
        val geocodedAddress = geocoder().geocodedAddress()
        // Address source, key-value store and GPS status are only wrapped, so their components are
        // built when SyncSources first reads them, not when config is created.
        val addressSource = lazy { addressComponent().currentAddressSource() }
        val keyValueStore = lazy { coreComponent().keyValueStore() }
        val gpsStatus = lazy { gpsComponent().gpsStatus() }
        val syncSources = SyncSources(
            syncCore,
            geocodedAddress,
            connectionState,
            currentUser,
            addressSource,
            keyValueStore,
            gpsStatus
        )
        // Building syncModule calls coreComponent() again, which by now returns the finished core.
        val syncRepository = syncRepository()
        ConfigModule(coreDependencies, prefsDependencies, syncSources, syncRepository)
    }
    private val prefs by lazy { PrefsModule(coreComponent()) }
    private val requests by lazy { NavigationComponents(this) }
    private val mapKit by lazy { MapProviderHolder() }
    private val profile by lazy {
        // The first profileComponent() call also builds config, because the location source is
        // read from it at this point.
        val locationSource = configComponent().locationSource()
        ProfileDependencies(this, locationSource)
    }
    private val map by lazy {
        // MapComponent receives a lambda, so AppState is read whenever MapComponent invokes it
        // rather than once when map is created, and the sources follow whatever AppState holds at
        // that moment.
        MapComponent(coreComponent(), themeComponent(), hintsComponent()) {
            MapSources(
                AppState.primaryMapSource(),
                AppState.primaryMapParams,
                AppState.secondaryMapSource(),
                AppState.secondaryMapParams
            )
        }
    }
    // The TokenStore is created only when TelemetryModule reads its Lazy, and the store itself
    // defers resolving core storage and the key-value store until it needs them.
    private val telemetryModule by lazy {
        TelemetryModule(
            coreComponent(),
            lazy {
                TokenStore(
                    lazy { coreComponent().storage() },
                    lazy { coreComponent().keyValueStore() }
                )
            }
        )
    }
    private val alerts by lazy { AlertsProvider(this) }
    // The endpoint URL is read from config once, when the call component is first requested.
    private val calls by lazy { CallComponent(this, configComponent().endpointConfig().url()) }
    private val tariff by lazy { TariffProvider(this) }
    private val theme by lazy { ThemeProvider() }
    // Every viewsComponent() call wraps this single places repository, so all view components
    // share it.
    private val places by lazy { PlacesRepositoryFactory.create(configComponent().endpointConfig()) }
    private val filters by lazy { FiltersProvider(this) }
    private val session by lazy {
        val factory = SessionFactory
        factory.create(coreComponent(), factory.defaultConfig())
    }
    private val mapSettingsHolder by lazy { MapSettings(coreComponent()) }
    // Creating the order module forces core, config, prefs, system and map components into
    // existence if they are not built yet.
    private val order by lazy {
        OrderModule(coreComponent(), configComponent(), prefsComponent(), systemComponent(), mapComponent())
    }
    private val navigator by lazy { NavigatorHolder(this) }
    private val points by lazy { AutoCancelProviderHolder(this) }
    private val reminders by lazy { RemindersProvider() }
    private val formatting by lazy { FormattingDependencies(this) }
    private val messaging by lazy { MessagingProvider(this) }
    private val lifecycleModule by lazy { LifecycleModule(coreComponent()) }
    private val journalModule by lazy { JournalModule(coreComponent()) }
    private val hintsModule by lazy { HintsModule(coreComponent()) }
    private val supportModule by lazy { SupportModule(coreComponent()) }
    private val geocoderModule by lazy { GeocoderModule(coreComponent()) }
    private val billingModule by lazy { BillingModule(coreComponent()) }
    // The shared call component is reused, while a call log, call audio and timer service are
    // created once here and belong to this module.
    private val orderEventsModule by lazy {
        OrderEventsModule(callComponent(), createCallLog(this), createCallAudio(this), createTimerService(this))
    }
    private val ratingModule by lazy { RatingModule(coreComponent()) }
    private val logsModule by lazy { LogsModule(coreComponent()) }
    private val systemModule by lazy { SystemModule(coreComponent()) }
    private val historyModule by lazy { HistoryModule(coreComponent()) }
    private val syncModule by lazy { SyncModule(coreComponent()) }
    private val uploads by lazy { createUploadsComponent(this) }
    private val gps by lazy { createGpsComponent(this) }
    private val account by lazy { createAccountComponent(this) }
    private val feedback by lazy { createFeedbackComponent(this) }
    private val events by lazy { createEventsComponent(this) }
    private val messages by lazy { createMessagesComponent(this) }
    private val address by lazy { createAddressComponent(this) }
    // The registry depends on navigatorComponent(), so the first features() call also creates the
    // NavigatorHolder. Its Navigator stays unbuilt until something reads its Lazy.
    private val featureRegistry by lazy { FeatureRegistryModule(coreComponent(), navigatorComponent()) }
    private val zones by lazy { ZonesComponent() }
    private val legal by lazy { LegalComponent(coreComponent()) }
    private val supportChat by lazy { SupportChat(coreComponent()) }
    private val ui by lazy { UiComponent(coreComponent()) }
    private val wallet by lazy { WalletModule(coreComponent()) }
    private val logWriterHolder by lazy { LogWriter(this, coreComponent().keyValueStore()) }
    private val auxiliary by lazy { AuxiliaryModule(coreComponent()) }
    private val graphics by lazy { GraphicsComponent() }
    private val metrics by lazy { MetricsProvider() }
    private val dispatch by lazy { DispatchProvider() }
    private val shift by lazy { ShiftProvider() }
    private val legalDocuments by lazy { LegalDocuments(coreComponent()) }
    // Built once from mapSettings(), so all MapViewComponentImpl objects returned by
    // mapViewComponent() share these guidance settings.
    private val guidance by lazy { GuidanceSettingsFactory.create(mapSettings()) }
    private val analytics by lazy { createAnalyticsComponent(coreComponent()) }
    private val bindings by lazy { createBindingsComponent(this) }
    // Takes the waypoint store from requestsComponent(), so order timers and request handling see
    // the same VisitedWaypointsStoreImpl.
    private val orderTimersHolder by lazy { OrderTimers(requestsComponent().visitedWaypoints()) }
    // Dashboard, routes, current user and income are fetched as soon as sync is built. GPS status,
    // the event bus, the profile state and the connection state are wrapped in lazy, so they are
    // resolved only when SyncComponentImpl reads them.
    private val sync by lazy {
        SyncComponentImpl(
            coreComponent(),
            lazy { gpsComponent().gpsStatus() },
            dashboardComponents(this).dashboard(),
            lazy { eventsComponent().eventBus() },
            routingComponents(this).routes(),
            lazy { accountComponent().profileState() },
            lazy { networkComponents(this).connectionState().value },
            sessionComponents(this).currentUser(),
            incomeComponents(this).income()
        )
    }
    private val jobs by lazy { createJobsComponent(this) }
    private val suggestions by lazy { RouteSuggestions(this) }
    private val tasksModule by lazy { TasksModule(this) }
    private val orderNotificationsHolder by lazy {
        OrderNotificationsImpl(coreComponent().storage(), configComponent().orderNotificationSettings())
    }
    private val uiHostFactoryHolder by lazy { DefaultUiHostFactory() }
    // Because the holder is lazy, the abstract createWindowController() runs on the first
    // dialogManager() call, not during base-class construction, when a subclass's own fields would
    // not yet be initialized.
    private val dialogManagerHolder by lazy { DialogManagerImpl(this, createWindowController()) }
    private val cache by lazy { createCacheComponent(this) }
    private val cacheStoreHolder by lazy { CacheStore(coreComponent(), configComponent()) }

    // Resolves a feature from the registry of this application (or of its application context).
    private inline fun <reified T> requireFeature(): T {
        // The application instance itself serves as the starting Context for the lookup.
        val context: Context = this
        // This class implements FeatureRegistry, so the first cast succeeds, and features() then
        // returns featureRegistry.registeredFeatures().
        val registry = context as? FeatureRegistry
            ?: context.applicationContext as? FeatureRegistry
            ?: throw Exception("not found ${FeatureRegistry::class.java}")
        // The map is keyed by the requested class. A missing key leaves provider null. The
        // provider is invoked on every call, so whether callers share one feature instance depends
        // on what the registry stored.
        val provider = registry.features()[T::class.java] as (() -> Feature)?
        val feature = provider?.invoke()
        // A null result also fails this check for a non-null T. So a class with no registered
        // provider throws an Exception whose message starts with "null is not", and a provider
        // returning the wrong type throws in the same way.
        if (feature !is T) {
            throw Exception("$feature is not ${T::class.java}")
        }
        return feature
    }

    override fun analyticsComponent() = analytics

    override fun navigationSettings() = navigationSettingsHolder

    override fun messagesComponent() = messages

    override fun systemComponent() = systemModule.systemComponent()

    override fun profileComponent() = profile

    override fun hintsComponent() = hintsModule.hintsComponent()

    override fun bindingsComponent() = bindings

    override fun geocoder() = geocoderModule.geocoder()

    // Reading .value forces the observer's Lazy, so calling this builds the lifecycle module and
    // the observer.
    override fun appLifecycleObserver() = lifecycleComponent().appLifecycleObserver().value

    override fun journalComponent() = journalModule.journalComponent()

    override fun coreComponent() = core

    override fun messagingComponent() = messaging

    override fun logsComponent() = logsModule.logsComponent()

    override fun remindersComponent() = reminders

    override fun cacheStore() = cacheStoreHolder

    // Skipped outside the main process, so other processes of the app never start the VoIP or
    // location initializers through this method. AppInitializer initializes each component, with
    // its declared dependencies, once per process.
    protected fun initializeComponents() {
        if (isMainProcess()) {
            AppInitializer.getInstance(this).initializeComponent(VoipInitializer::class.java)
            AppInitializer.getInstance(this).initializeComponent(LocationManagerInitializer::class.java)
        }
    }

    // A new FeedComponentImpl is built on every call. The category and attribute values are read
    // at that moment, so each instance holds whatever those sources contained when it was created,
    // while notifications stay behind a lazy wrapper.
    override fun feedComponent() = FeedComponentImpl(
        coreComponent().apiClient(),
        prefsComponent().feedSettings(),
        configComponent().eventTracker(),
        catalogComponents(this).categories().value,
        catalogSettings(this).attributes().value,
        accountComponent().balance(),
        lazy { configComponent().notificationsComponent() },
        FeedLocationSource(configComponent().locationSource())
    )

    override fun supportRepository() = supportModule.supportRepository()

    override fun tariffComponent() = tariff

    override fun configComponent() = config

    // Delegates to config, so asking for monitoring forces the whole config graph described above.
    override fun monitoringComponent() = configComponent().monitoringComponent()

    override fun orderTimers() = orderTimersHolder

    override fun ratingComponent() = ratingModule.ratingComponent()

    override fun jobsComponent() = jobs

    override fun features() = featureRegistry.registeredFeatures()

    override fun alertsComponent() = alerts

    override fun zonesComponent() = zones

    // A new ReportsComponent is returned on every call, with nothing cached.
    override fun reportsComponent() = ReportsComponent()

    // Each call builds a new ConnectionMonitor. The keyboard state value is read when
    // connectionComponent() is called, while the sync state stays lazy until the monitor reads it.
    override fun connectionComponent() = ConnectionComponent(
        ConnectionMonitor(
            this,
            syncComponent(),
            lazy { configComponent().syncState() },
            graphicsComponent().keyboardState().value
        )
    )

    override fun uiHostFactory() = uiHostFactoryHolder

    override fun mapComponent() = map

    override fun orderEventsHandler() = orderEventsModule.orderEventsHandler()

    override fun dialogManager() = dialogManagerHolder

    // Unlike dialogManager(), which returns the cached DialogManagerImpl, this reads the UI
    // component's current dialogs value on each call.
    override fun activeDialogManager() = uiComponent().dialogs().value

    override fun mapSettings() = mapSettingsHolder

    override fun accountComponent() = account

    override fun legalComponent() = legal

    override fun mainTask() = tasksModule.mainTask()

    override fun syncRepository() = syncModule.syncRepository()

    override fun telemetry() = telemetryModule

    override fun dispatchComponent() = dispatch

    // Each call returns a new stateless provider that reads AppState on every autoCancelInfo()
    // call.
    override fun autoCancelInfoProvider(): AutoCancelInfoProvider {
        return CancelOptionsProvider()
    }

    override fun filtersComponent() = filters

    override fun navigatorComponent() = navigator

    override fun sessionComponent() = session

    // A new tracker object is created per call. It holds no state, so separate instances behave
    // identically.
    override fun orderActionTracker(): OrderActionTracker {
        return object : OrderActionTracker {
            override fun track(action: OrderAction?) {
                // The event tracker is looked up on every track() call, so the first tracked
                // action builds config if nothing has yet.
                val tracker = configComponent().eventTracker()

                // Three actions map to fixed event names, for example ORDER_ACCEPT sends "accept".
                // A null action or any other value falls to the else branch and calls track() with
                // no name.
                when (action) {
                    OrderAction.ORDER_ACCEPT ->
                        tracker.track(
                            "accept"
                        )

                    OrderAction.IN_PLACE ->
                        tracker.track(
                            "inplace"
                        )

                    OrderAction.DRIVE ->
                        tracker.track(
                            "drive"
                        )

                    else ->
                        tracker.track()
                }
            }
        }
    }

    // Returns a new CurrentLocationProvider on each call. All of them read the same static
    // last-known location.
    override fun locationProvider(): LocationProvider {
        return CurrentLocationProvider()
    }

    override fun uiComponent() = ui

    override fun billingComponent() = billingModule.billingComponent()

    // A new map view component is built on each call. It shares the cached guidance settings, gets
    // fresh NavigatorMapOptions, and uses a camera padding of 150.0.
    override fun mapViewComponent() = run {
        val guidanceSettings = guidance
        val mapOptions = NavigatorMapOptions()
        val config = MapViewConfig(cameraPadding = 150.0)
        MapViewComponentImpl(this, config, guidanceSettings, mapOptions)
    }

    // Returns a new wrapper per call. Each screenFactory() or screenRouter() call invokes the
    // subclass's abstract factory method again, so caching is left to the subclass.
    override fun screensComponent(): ScreensComponent {
        return object : ScreensComponent {
            override fun screenFactory() = createScreenFactory()

            override fun screenRouter() = createScreenRouter()
        }
    }

    override fun lifecycleComponent() = lifecycleModule.lifecycleComponent()

    override fun orderComponent() = order

    // A new online component is built from core on each call.
    override fun onlineComponent() = createOnlineComponent(coreComponent())

    // The CoreFeature lookup runs inside create(), not here, so a missing registry entry surfaces
    // as an exception only when create() is called.
    override fun notesFeature(): NotesFeature {
        return object : NotesFeature {
            override fun create() = NotesFeatureImpl(requireFeature<CoreFeature>())
        }
    }

    override fun historyComponent() = historyModule.historyComponent()

    override fun eventsComponent() = events

    override fun themeComponent() = theme

    // As with notesFeature(), each create() repeats the registry lookup and throws if no
    // CoreFeature is registered.
    override fun noteEditorFeature(): NoteEditorFeature {
        return object : NoteEditorFeature {
            override fun create() = NoteEditorFeatureImpl(requireFeature<CoreFeature>())
        }
    }

    override fun tasks() = tasksModule.tasks()

    override fun shiftComponent() = shift

    override fun navigationTask() = tasksModule.navigationTask()

    // Each call returns a new ViewsComponent, but all of them wrap the single cached places
    // repository.
    override fun viewsComponent() = ViewsComponent(PlacesViewSource(places))

    override fun addressComponent() = address

    override fun feedbackComponent() = feedback

    // The registry lookup runs on each create() call, and each call yields a new
    // ReceiptsFeatureImpl.
    override fun receiptsFeature(): ReceiptsFeature {
        return object : ReceiptsFeature {
            override fun create() = ReceiptsFeatureImpl(requireFeature<CoreFeature>())
        }
    }

    override fun requestsComponent() = requests

    override fun callComponent() = calls

    override fun cacheComponent() = cache

    override fun gpsComponent() = gps

    override fun logWriter() = logWriterHolder

    override fun pointsComponent() = points

    override fun prefsComponent() = prefs

    // A new help component and StringResources wrapper are built on each call over the core string
    // provider.
    override fun helpComponent() = HelpComponentImpl(StringResources(coreComponent().stringProvider()))

    override fun syncComponent() = sync

    override fun suggestionsComponent() = suggestions

    override fun orderNotifications() = orderNotificationsHolder

    override fun timeSynchronizer() = timeSink

    override fun graphicsComponent() = graphics

    override fun uploadsComponent() = uploads

    override fun metricsComponent() = metrics

    // Like helpComponent(), this builds a new object over the core string provider on every call.
    override fun helpScreens() = HelpScreensImpl(StringResources(coreComponent().stringProvider()))

    override fun mapKitComponent() = mapKit

    // Each call returns a new stateless object that reloads the current address whenever
    // currentAddressText() runs.
    override fun addressTextProvider(): AddressTextProvider {
        return object : AddressTextProvider {
            override suspend fun currentAddressText(): Any? {
                // load() is called from this suspend function, so callers must be in a coroutine.
                val address = addressComponent().currentAddressSource().load()
                // An empty title counts as missing. For example, a title of "" with text "Main St
                // 5" returns "Main St 5", while a title "Home" returns "Home".
                val title = address.title().takeIf { it.length > 0 }
                return title ?: address.text()
            }
        }
    }

    override fun formattingComponent() = formatting

    // Called only from the dialogManagerHolder initializer, so it runs at most once per
    // application instance.
    abstract fun createWindowController(): WindowController

    // Invoked on every screenRouter() call of a screensComponent() wrapper.
    abstract fun createScreenRouter(): ScreenRouter

    // Invoked on every screenFactory() call of a screensComponent() wrapper.
    abstract fun createScreenFactory(): ScreenFactory

    // The formatter reads formatting settings from config on the first formatter() call and is
    // reused after that.
    class FormattingDependencies(
        component: AppComponentBase
    ) : FormattingComponent {
        private val formatterHolder by lazy {
            FormatterImpl(component.configComponent().formattingSettings())
        }

        override fun formatter() = formatterHolder
    }

    // The application holds one DispatchProvider in a lazy field, so dispatchComponent() callers
    // share a single Dispatcher.
    class DispatchProvider : DispatchComponent {
        private val dispatcherHolder by lazy {
            Dispatcher()
        }

        override fun dispatcher() = dispatcherHolder
    }

    // Held in one lazy field of the application, so shiftComponent().shift() always returns the
    // same Shift.
    class ShiftProvider : ShiftComponent {
        private val shiftHolder by lazy {
            Shift()
        }

        override fun shift() = shiftHolder
    }

    // Supplies the request-related services. Its waypoint store is also passed to OrderTimers, so
    // both observe the same visited waypoints.
    class NavigationComponents(
        component: AppComponentBase
    ) : RequestsComponent {
        private val urlProviderHolder by lazy {
            RequestsUrlProviderImpl()
        }
        private val visitedWaypointsHolder by lazy {
            VisitedWaypointsStoreImpl()
        }
        /**
         * Receives the whole application as well as config's address-request settings, and is
         * built on the first addressRequests() call.
         */
        private val addressRequestsHolder by lazy {
            AddressRequestsImpl(component, component.configComponent().addressRequestsConfig())
        }

        override fun addressRequests() = addressRequestsHolder

        override fun urlProvider() = urlProviderHolder

        override fun visitedWaypoints() = visitedWaypointsHolder
    }

    class CurrentLocationProvider : LocationProvider {
        /**
         * Reads the static last-known location held by DriverApplication on each call. The result
         * is null whenever none is stored there.
         */
        override fun lastLocation(): Location? {
            return DriverApplication.lastKnownLocation
        }
    }

    // The collector, reporter and storage are independent lazies, so asking for one does not build
    // the others.
    class MetricsProvider : MetricsComponent {
        private val collectorHolder by lazy {
            MetricsCollector()
        }
        private val reporterHolder by lazy {
            MetricsReporter()
        }
        private val storageHolder by lazy {
            MetricsStorage()
        }

        override fun reporter() = reporterHolder

        override fun collector() = collectorHolder

        override fun storage() = storageHolder
    }

    // The presenter is given the whole application, and is built on the first presenter() call.
    class AlertsProvider(
        component: AppComponentBase
    ) : AlertsComponent() {
        private val presenterHolder by lazy {
            AlertPresenter(component)
        }

        override fun presenter() = presenterHolder
    }

    // The messenger takes its settings from prefs when first requested, which builds the prefs
    // module if needed.
    class MessagingProvider(
        component: AppComponentBase
    ) : MessagingComponent {
        private val messengerHolder by lazy {
            MessengerImpl(component.prefsComponent().messengerSettings())
        }

        override fun messenger() = messengerHolder
    }

    class CancelOptionsProvider : AutoCancelInfoProvider {
        /**
         * AppState is read on every call, so a change there shows up in the next result.
         */
        override fun autoCancelInfo(): AutoCancelInfo? {
            val options = AppState.autoCancelInfo

            // A present value is converted, for example timeoutSeconds 30 becomes TimeInterval(30,
            // SECONDS) next to the message.
            return if (options != null) {
                AutoCancelInfo(
                    options.message(),
                    TimeInterval(
                        options.timeoutSeconds(),
                        TimeUnit.SECONDS
                    )
                )
            } else {
                // No auto-cancel data in AppState yields null, so callers must handle the absent
                // case.
                null
            }
        }
    }

    // The location source arrives already resolved from config when profile is first built. The
    // three members are then created independently on first access.
    class ProfileDependencies(
        component: AppComponentBase,
        locationSource: LocationSource
    ) : ProfileComponent {
        private val buildVersionHolderInstance by lazy {
            BuildVersionHolder()
        }
        /**
         * The country holder is backed by the system component's settings storage, which is
         * created the first time countryHolder() is called.
         */
        private val countryHolderInstance by lazy {
            CountryHolder(component.systemComponent().settingsStorage())
        }
        /**
         * AppProperties gets the application, its application scope, and a one-element set holding
         * the wrapped location source.
         */
        private val propertiesInstance by lazy {
            AppProperties(
                component,
                component.applicationScope(),
                setOf(LocationSourceWrapper(locationSource))
            )
        }

        override fun countryHolder() = countryHolderInstance

        override fun buildVersionHolder() = buildVersionHolderInstance

        override fun properties() = propertiesInstance
    }

    // One instance is held in navigationSettingsHolder, so all navigationSettings() callers share
    // a single NavigationSettingsStore.
    class NavigationSettings : NavigationSettingsComponent() {
        private val settingsHolder by lazy {
            NavigationSettingsStore()
        }

        override fun settings() = settingsHolder
    }

    // Both repositories are built from core's user session on first access, the bonus one through
    // the bonus API of bonusSource.
    class AutoCancelProviderHolder(
        component: AppComponentBase
    ) : PointsComponent {
        private val bonusRepositoryHolder by lazy {
            BonusRepository(bonusSource(component.coreComponent().userSession()).bonusApi())
        }
        private val pointsRepositoryHolder by lazy {
            createPointsRepository(component.coreComponent().userSession())
        }

        override fun pointsRepository() = pointsRepositoryHolder

        override fun bonusRepository() = bonusRepositoryHolder
    }

    class NavigatorHolder(
        private val component: AppComponentBase
    ) : NavigatorComponent {
        /**
         * Preferences are backed by system settings storage and are created when the Navigator is
         * first built.
         */
        private val preferences by lazy {
            NavigatorPreferences(component.systemComponent().settingsStorage())
        }
        /**
         * The Lazy itself is returned by navigator(), so callers decide when the Navigator and its
         * preferences are created.
         */
        private val navigatorLazy = lazy {
            Navigator(preferences)
        }

        override fun navigator() = navigatorLazy

        override fun navigationState(): NavigationState {
            // The navigation task is fetched again on every navigationState() call.
            val task = backgroundTasks(component).navigationTask()
            // The task must be a NavigationRunner. Any other type makes this cast throw
            // ClassCastException.
            val runner = task as NavigationRunner
            // The returned object exposes only the runner's states(), keeping the rest of the
            // runner out of reach of callers.
            return object : NavigationState {
                override fun states() = runner.states()
            }
        }
    }

    class RouteSuggestions(
        component: AppComponentBase
    ) : SuggestionsComponent {
        /**
         * The repository is built over core's geo API on the first repository() call.
         */
        private val repositoryHolder by lazy {
            SuggestionsRepository(component.coreComponent().geoApi())
        }

        override fun repository() = repositoryHolder
    }

    class RemindersProvider : RemindersComponent {
        /**
         * reminders() hands out the Lazy, not the value, so Reminders is created only when a
         * caller reads it.
         */
        private val remindersLazy = lazy {
            Reminders()
        }

        override fun reminders() = remindersLazy
    }

    class TariffProvider(
        component: AppComponentBase
    ) : TariffComponent() {
        /**
         * The tariff repository uses core's API client and is created on the first
         * tariffRepository() call.
         */
        private val tariffRepositoryHolder by lazy {
            TariffRepository(component.coreComponent().apiClient())
        }

        override fun tariffRepository() = tariffRepositoryHolder
    }

    // Serves as timeSynchronizer(). synchronize() returns immediately, and the timestamp it
    // receives is not stored or used.
    class TimeSink : TimeSynchronizer {
        override suspend fun synchronize(timestamp: Long) {
        }
    }

    class ThemeProvider : ThemeComponent() {
        /**
         * One ThemeManager per ThemeProvider, and the application keeps a single ThemeProvider, so
         * themeComponent() callers share it.
         */
        private val themeManagerHolder by lazy {
            ThemeManager()
        }

        override fun themeManager() = themeManagerHolder
    }

    class FiltersProvider(
        component: AppComponentBase
    ) : FiltersComponent {
        /**
         * filters() returns this Lazy. Reading it combines prefs filter settings with the
         * session's driver filters at that point.
         */
        private val filtersLazy = lazy {
            FiltersImpl(component.prefsComponent().filterSettings(), sessionComponents(component).driverFilters())
        }

        override fun filters() = filtersLazy
    }

    class MapProviderHolder : MapKitComponent {
        /**
         * mapKit() hands out the Lazy itself, so MapKit is constructed when a caller first reads
         * its value.
         */
        private val mapKitLazy = lazy {
            MapKit()
        }

        override fun mapKit() = mapKitLazy
    }
}
