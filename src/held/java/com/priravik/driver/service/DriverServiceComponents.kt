/*
 * Base class for the driver service that gives its subclasses and helpers access to their
 * dependencies. The component objects (service, analytics, worker, messaging, helper and
 * dispatcher holder) are each built once, lazily, on first use. The plain getters look up a value
 * again on every read, from UserComponents, ProfileComponents, the status factory or the settings
 * holder. Several of the lazies cast this to DriverService, so first access throws
 * ClassCastException unless the concrete service is a DriverService. currentComponent gives the
 * ComponentHost contract the lazily built service component.
 */
package com.priravik.driver.service

import androidx.lifecycle.LifecycleService
import appcomponent.getAppComponent
import com.priravik.driver.common.AppState
import bidata.BiDataEntry
import app.profile.ProfileComponents
import app.di.DataMapProvider
import dispatch.DispatcherHolder
import driverstate.DriverState
import app.events.AppEventBus
import helpers.DriverServiceHelper
import host.ComponentHost
import app.location.LocationValidator
import location.getLocationValidationModule
import messaging.MessagingComponent
import messaging.MessagingSettings
import app.network.HttpClient
import app.sound2.NotificationController
import orders.OrderStore
import appsettings.Settings
import appsettings.SettingsHolder
import reporting.AnalyticsComponent
import servicecomponents.ServiceComponent
import servicecomponents.WorkerComponent
import status.Connection
import status.NetworkState
import status.Socket
import app.nortabex.StatusDiFactory
import app.analytics.AnalyticsTracker
import app.user.UserComponents

abstract class DriverServiceComponents : LifecycleService(), ComponentHost {

    private val serviceComponent by lazy {
        ServiceComponent(this as DriverService)
    }

    val analyticsComponent by lazy {
        AnalyticsComponent(
            analytics = UserComponents.get(this).analyticsTracker()
        )
    }

    /**
     * The appState, preferences and logger getters are read once, when this lazy first runs, so
     * the worker keeps those values.
     */
    val workerComponent by lazy {
        WorkerComponent(
            context = ProfileComponents.get(this).context(),
            state = appState,
            messageStream = UserComponents.get(this).messageStreams(),
            // The entry is registered by the service itself or by the application
            biDataEntry = run {
                // The service is checked first, then the application. If neither is a
                // DataMapProvider, the first access to workerComponent throws.
                val provider = this as? DataMapProvider
                    ?: applicationContext as? DataMapProvider
                    ?: throw Exception("not found ${DataMapProvider::class.java}")
                // The map is keyed by BiDataEntry's class. If that key is missing, dataMap is null
                // and the next line throws.
                val dataMap = provider.providers()[BiDataEntry::class.java]?.invoke()
                dataMap as? BiDataEntry ?: throw Exception("$dataMap is not ${BiDataEntry::class.java}")
            },
            preferences = preferences,
            logger = logger
        )
    }

    protected val messagingComponent by lazy {
        MessagingComponent(service = this as DriverService)
    }

    protected val serviceHelper by lazy {
        DriverServiceHelper(service = this as DriverService)
    }

    /**
     * The inner lazy delays reading the dispatcher getter until the holder first asks for it.
     */
    val dispatcherHolder by lazy {
        DispatcherHolder(lazy { dispatcher })
    }

    /**
     * Each read calls getSettingsLazy() again and returns that lazy's value.
     */
    val settings: Settings
        get() = SettingsHolder.get(this).getSettingsLazy().value

    val preferences: HttpClient
        get() = ProfileComponents.get(this).httpClient()

    val dispatcher: NotificationController
        get() = UserComponents.get(this).notificationController()

    /**
     * networkState, socket and connection each call createStatusDi on every read. Whether they
     * share one instance depends on that factory.
     */
    val networkState: NetworkState
        get() = StatusDiFactory.createStatusDi(this).networkState().value

    val carStore: LocationValidator
        get() = getLocationValidationModule(ProfileComponents.get(this).context()).validator().value

    val analytics: AnalyticsTracker
        get() = UserComponents.get(this).analyticsTracker()

    val logger: AppEventBus
        get() = UserComponents.get(this).eventBus()

    val orderStore: OrderStore
        get() = UserComponents.get(this).orderStore()

    val appState: AppState
        get() = UserComponents.get(this).appState()

    /**
     * Unlike most getters here, this one reads from the app component rather than from
     * UserComponents.
     */
    val driverState: DriverState
        get() = getAppComponent().driverState()

    val socket: Socket
        get() = StatusDiFactory.createStatusDi(this).socket().value

    val connection: Connection
        get() = StatusDiFactory.createStatusDi(this).connection().value

    val messagingSettings: MessagingSettings
        get() = UserComponents.get(this).messagingSettings()

    override fun currentComponent(): ServiceComponent = serviceComponent
}
