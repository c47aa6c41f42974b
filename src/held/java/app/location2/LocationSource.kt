/*
 * Turns location state-machine transitions into checks and provider actions, and relays provider
 * fixes to registered listeners. onTransition reacts to a state plus event pair. It marks the
 * transition handled, then checks permission or the location switch, refreshes, starts or closes
 * the ProviderManager, or dispatches the next event to LocationStateStore. The check helpers send
 * their Accept or Decline only to the state that asked for it. configure applies a LocationConfig,
 * dispatches events to the SwitchOn and Configuration states, and subscribes to providerManager.
 * Each fix that arrives is cached in lastLocation and passed to every listener.
 */
package app.location2

import android.content.Context
import android.location.Location
import android.location.LocationManager
import androidx.core.content.ContextCompat
import java.util.concurrent.ConcurrentHashMap
import locationprovider.ProviderManager
import locationstate.LocationEvent
import locationstate.LocationState
import locationstate.LocationStateStore
import statemachine.LocationTransition

class LocationSource internal constructor(
    private val context: Context,
    private val providerManager: ProviderManager
) : LocationSourceApi {

    /**
     * Resolved on first use; it may be null, and checkLocationSwitch then reports Decline.
     */
    private val locationManager by lazy {
        ContextCompat.getSystemService(context, LocationManager::class.java)
    }

    /**
     * Holds the latest fix from the provider subscription so addListener can replay it.
     */
    private var lastLocation: Location? = null

    /**
     * Keyed by hashCode, so a listener with the same hash replaces the stored one, and removal
     * also goes by hash. A concurrent map lets the provider callback iterate while listeners are
     * added or removed.
     */
    private val listeners: MutableMap<Int, LocationListener> = ConcurrentHashMap()

    private fun checkLocationPermission() {
        // Sends Accept or Decline only to the PermissionCheck state.
        if (context.hasLocationPermissions()) LocationStateStore.dispatchTo(
            arrayOf(LocationState.PermissionCheck),
            LocationEvent.Accept
        ) else LocationStateStore.dispatchTo(
            arrayOf(LocationState.PermissionCheck),
            LocationEvent.Decline
        )
    }

    private fun checkLocationSwitch() {
        if (locationManager?.isLocationSwitchOn() == true) LocationStateStore.dispatchTo(
            arrayOf(LocationState.SwitchCheck),
            LocationEvent.Accept
        ) else LocationStateStore.dispatchTo(arrayOf(LocationState.SwitchCheck), LocationEvent.Decline)
    }

    /**
     * Replays the cached location before registering, so a new listener gets the current fix at
     * once. With no fix yet, it only registers.
     */
    override fun addListener(listener: LocationListener) = lastLocation?.run {
        listener.onLocationChanged(this)
    }.let {
        listeners[listener.hashCode()] = listener
    }

    override fun removeListener(listener: LocationListener) {
        listeners.remove(listener.hashCode())
    }

    override fun onTransition(transition: LocationTransition) {
        // These checks are separate ifs rather than else-if, and each matching block marks the
        // transition handled before acting.
        if (transition.state is LocationState.PermissionCheck && transition.event is LocationEvent.Check) {
            transition.markHandled()
            checkLocationPermission()
        }
        if (transition.state is LocationState.PermissionDenied && transition.event is LocationEvent.Decline) {
            transition.markHandled()
            LocationStateStore.dispatch(LocationEvent.Reset)
        }
        // Once permission is accepted, a fresh Check is dispatched to continue the sequence.
        if (transition.state is LocationState.PermissionAllow && transition.event is LocationEvent.Accept) {
            transition.markHandled()
            LocationStateStore.dispatch(LocationEvent.Check)
        }
        if (transition.state is LocationState.SwitchCheck && transition.event is LocationEvent.Check) {
            transition.markHandled()
            checkLocationSwitch()
            // The providers are refreshed after the switch result has been dispatched.
            providerManager.refresh()
        }
        if (transition.state is LocationState.SwitchOff && transition.event is LocationEvent.Decline) {
            transition.markHandled()
            // When the switch is off, providers are closed before the machine is reset.
            providerManager.close()
            LocationStateStore.dispatch(LocationEvent.Reset)
        }
        if (transition.state is LocationState.SwitchOn && transition.event is LocationEvent.Enabled) {
            transition.markHandled()
            providerManager.refresh()
            providerManager.start()
        }
        if (transition.state is LocationState.Configuration && transition.event is LocationEvent.Config) {
            transition.markHandled()
            return providerManager.close()
        }
    }

    override fun configure(config: LocationConfig.Builder.() -> Unit) {
        LocationConfig.Builder()
            .apply { config() }
            .build()
            .let { LocationConfig.applyConfig(it) }
            .also {
                // Config goes to SwitchOn and Accept goes to Configuration; onTransition closes
                // the providers on the Configuration plus Config pair.
                LocationStateStore.dispatchTo(arrayOf(LocationState.SwitchOn), LocationEvent.Config)
                LocationStateStore.dispatchTo(arrayOf(LocationState.Configuration), LocationEvent.Accept)
            }
        // Each call to configure adds another subscription. The callback stores the fix first, so
        // listeners added during delivery still get it replayed.
        providerManager.subscribe(object : LocationListener {
            override fun onLocationChanged(location: Location) {
                lastLocation = location
                listeners.entries.forEach {
                    it.value.onLocationChanged(location)
                }
            }

        })
    }

}
