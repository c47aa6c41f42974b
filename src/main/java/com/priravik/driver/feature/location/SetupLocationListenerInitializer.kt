/*
 * At startup, registers a listener with the user's location manager that decides which location
 * updates to publish and then updates trip state. Each update runs in its own coroutine in the app
 * scope. First, processLocation runs under a mutex and either returns a location or null. It
 * passes every location through while tracking is enabled. Otherwise it filters by a configured
 * list of providers and buffers rejected locations until the first allowed one appears. A returned
 * location is converted to a Position and sent to the position updater. Then, on the main thread,
 * it is recorded in TripState and, if valid, added to the trip totals.
 */
package com.priravik.driver.feature.location

import android.content.Context
import android.location.Location
import androidx.startup.Initializer
import com.priravik.models.Position
import app.di2.ComponentLookupKt.getAppComponent
import app.config.AppConfiguration
import com.priravik.driver.app.LocationUtils as DistanceCalculator
import com.priravik.location.LocationUpdateListener as LocationListener
import java.util.LinkedList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import app.location.LocationValidator
import app.location.PositionUpdater
import app.location.LocationModuleKt.getLocationModule
import app.location.LocationValidationModuleKt.getLocationValidationModule
import app.profile.ProfileComponents.getCoreModule as getProfileComponents
import app.repository.SystemParameterSource
import repository.getModule
import android.content.SharedPreferences as Preferences
import trip.TripState
import com.priravik.driver.app.AppSettings as TripTotals
import app.user.UserComponents

/**
 * Initializes and registers the location listener when the application starts.
 */
class SetupLocationListenerInitializer : Initializer<Unit> {
    /**
     * No dependencies are declared, so androidx.startup can call create without first initializing
     * any other Initializer.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> {
        return emptyList()
    }

    override fun create(context: Context) {
        startTracking(context)
    }

    /**
     * Setup location listener to start receiving location updates
     */
    fun startTracking(context: Context) {
        // Register a location listener to receive location updates
        UserComponents.get(context).locationManager.addListener(ProviderAwareLocationListener(context))
    }

    /**
     * Location listener that only accepts locations from the allowed providers,
     * publishes them and updates trip statistics
     */
    internal class ProviderAwareLocationListener(private val context: Context) : LocationListener {
        /**
         * Every collaborator is resolved lazily through the context, so the lookups happen on the
         * first location callback rather than when the listener is constructed.
         */
        private val scope: CoroutineScope by lazy {
            getProfileComponents(context).appScope
        }

        private val positionRepository: PositionUpdater by lazy {
            getLocationModule(context).positionUpdater.value
        }

        private val locationSettings: LocationValidator by lazy {
            getLocationValidationModule(context).locationValidator.value
        }

        private val preferences: Preferences by lazy {
            getAppComponent(context).preferences
        }

        private val configStore: SystemParameterSource by lazy {
            getModule(context).systemParameterSource.value
        }

        private val tracker: AppConfiguration by lazy {
            getProfileComponents(context).appConfiguration
        }

        /**
         * Serializes processLocation across concurrently launched coroutines, because active and
         * pendingLocations are mutated without any other synchronization.
         */
        private val mutex = Mutex()
        /**
         * Stays true until the first location from an allowed provider is returned; after that,
         * rejected locations are dropped instead of buffered.
         */
        private var active = true
        private val pendingLocations = LinkedList<Location>()

        suspend fun isProviderAllowed(location: Location): Boolean {
            val availableProviders = loadAvailableProviders()
            // An empty provider list rejects every location, so nothing is published unless
            // tracking is enabled.
            return availableProviders.isNotEmpty() && location.provider in availableProviders
        }

        suspend fun loadAvailableProviders(): Array<String> {
            // The parameter is read again on every check, so a configuration change can make
            // already buffered locations acceptable on a later update.
            val intervalStr = configStore.getParameter("AVAILABLE_LOCATION_PROVIDERS")?.value
            // A missing or empty parameter yields an empty array.
            val intervalSec = (intervalStr ?: "").takeIf { it.isNotEmpty() } ?: return emptyArray()
            // For example, " gps, ,network " becomes ["gps", "network"]: each entry is trimmed and
            // blank entries are removed.
            return intervalSec.split(",").map { it.trim() }.filter { it.isNotEmpty() }.toTypedArray()
        }

        /**
         * Returns the location to publish, or null. Until the first location from an allowed
         * provider arrives, rejected locations are buffered and rechecked on each update.
         */
        suspend fun processLocation(location: Location): Location? {
            // While tracking is enabled, provider filtering is skipped and the buffer and active
            // flag are left untouched.
            if (tracker.isTrackingEnabled()) {
                return location
            }
            if (isProviderAllowed(location)) {
                active = false
                pendingLocations.clear()
                return location
            }
            if (!active) {
                return null
            }
            // Because of addFirst, the newest buffered location is checked first. The first
            // allowed one is returned, and the current location is discarded, not buffered.
            pendingLocations.forEach { pending ->
                if (isProviderAllowed(pending)) {
                    active = false
                    pendingLocations.clear()
                    return pending
                }
            }
            pendingLocations.addFirst(location)
            return null
        }

        override fun onLocationChanged(location: Location) {
            scope.launch(Dispatchers.Default) {
                // withLock returns the result of processLocation. A null result ends the coroutine
                // before anything is published.
                val finalLocation = mutex.withLock {
                    processLocation(location)
                } ?: return@launch

                // Publish the location through the repository
                positionRepository.updatePosition(
                    Position(
                        latitude = finalLocation.latitude,
                        longitude = finalLocation.longitude,
                        speed = finalLocation.speed,
                        bearing = finalLocation.bearing,
                        accuracy = finalLocation.accuracy,
                        time = getLocationValidationModule(context).serverTimeProvider.value.getServerTimeFromLocation(finalLocation),
                        elapsedRealtimeNanos = finalLocation.elapsedRealtimeNanos,
                        source = finalLocation.provider,
                        altitude = finalLocation.altitude
                    )
                )

                // Trip state is updated on the main thread, and only after the position has been
                // published.
                withContext(Dispatchers.Main) {
                    TripState.lastLocation = finalLocation

                    // Only update trip statistics for a valid location
                    if (locationSettings.isLocationValid(finalLocation)) {
                        // Update distance
                        val distance = DistanceCalculator.distance(
                            TripState.lastLocation,
                            finalLocation
                        )
                        // The distance is added to a running total that persists across updates.
                        TripTotals.totalDistance += distance

                        // Store trip state in preferences
                        TripState.store(finalLocation, preferences)
                    }
                }
            }
        }
    }
}
