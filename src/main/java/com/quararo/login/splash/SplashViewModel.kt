/*
 * Runs one startup check in viewModelScope as soon as the view model is made, and reports its
 * outcome as a single Event on a LiveData: a routing event on success, ShowError on failure.
 * retry, onPermissionsFlowFinished and onResolutionResult all rerun the same load. Two guards in
 * load keep checks from overlapping and from firing while an error is still unacknowledged, and
 * onErrorShown clears the second guard.
 */
package com.quararo.login.splash

import android.app.PendingIntent
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import access.Permissions
import analytics.Analytics
import app.di2.AppComponent
import connection.ConnectionChecker
import connectivity.ConnectivityComponent
import core.AnimationSettings
import data.CachePrefs
import events.EventTrigger
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import launch.FirstLaunchPrefs
import navigation.AuthInteractor
import navigation.MainInteractor
import navigation.ProfileInteractor
import permissions.PermissionFlow
import permissions.PermissionResources
import permissions.PermissionsTypes
import permissions.RemoteLogger
import referral.ReferralData
import remoteconfig.RemoteConfig
import session.CurrentSession
import settings.AppSettings
import settings.UiSettings
import storage.LocalStore
import timber.log.Timber
import user.FeatureFlags
import user.UserPrefs
import workers.WorkerProvider

/**
 * The splash: checks that the app can reach its server (which also loads the server's settings
 * and refuses an app version it no longer serves), then routes on: a signed-in driver to the main
 * screen, anyone else to sign-in. A failure is shown with a retry.
 */
class SplashViewModel(
    connectivityComponent: ConnectivityComponent,
    appContext: Context,
    animationSettings: AnimationSettings,
    appSettings: AppSettings,
    authInteractor: AuthInteractor,
    private val connectionChecker: ConnectionChecker,
    profileInteractor: ProfileInteractor,
    appComponent: AppComponent,
    uiSettings: UiSettings,
    cachePrefs: CachePrefs,
    eventTrigger: EventTrigger,
    remoteConfig: Lazy<RemoteConfig>,
    analytics: Lazy<Analytics>,
    featureFlags: Lazy<FeatureFlags>,
    userPrefs: Lazy<UserPrefs>,
    workerProvider: WorkerProvider,
    localStore: Lazy<LocalStore>,
    permissions: Permissions,
    firstLaunchPrefs: FirstLaunchPrefs,
    mainInteractor: MainInteractor,
    private val session: CurrentSession,
    referralData: ReferralData,
    remoteLogger: RemoteLogger,
    permissionFlow: PermissionFlow,
    resourceProvider: PermissionResources,
    permissionsTypes: PermissionsTypes,
) : ViewModel() {

    data class State(
        val networkProblemMessage: String? = null,
        val isConnectToServiceVisible: Boolean = false,
    )

    sealed class Event {
        object OpenOnboarding : Event()
        data class ShowPermissions(val isDriver: Boolean) : Event()
        object DismissPermissionsDialog : Event()
        data class NavigateTo(val destination: String) : Event()
        object OpenMain : Event()
        data class OpenAuth(val isSignUpSelected: Boolean) : Event()
        object Recreate : Event()
        data class StartResolution(val resolution: PendingIntent) : Event()
        data class ShowError(val error: Throwable) : Event()
        object ShowFinishDialog : Event()
    }

    private val _state = MutableLiveData(State())
    val state: LiveData<State> = _state

    /**
     * A LiveData keeps only its last value, so an observer that subscribes again receives the last
     * event again.
     */
    private val _events = MutableLiveData<Event>()
    val events: LiveData<Event> = _events

    private var loading: Job? = null

    /** The error handed to the screen and not yet shown; a retry waits until it is. */
    private var pendingError: Throwable? = null

    init {
        load()
    }

    private fun load() {
        // Returns while a check is still running, so repeated taps never start a second one, and
        // while pendingError is set, so an error the screen has not confirmed is never replaced.
        // For example, once ShowError is emitted, a retry before onErrorShown does nothing.
        if (loading?.isActive == true || pendingError != null) return
        loading = viewModelScope.launch {
            try {
                connectionChecker.check()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Timber.e(e, "splash: the server can't be used")
                // Kept until onErrorShown; until then every call to load returns at once.
                pendingError = e
                _events.value = Event.ShowError(e)
                return@launch
            }
            // Reached only after the check passed. The session picks the route, and sign-in opens
            // with sign-up not selected.
            _events.value = if (session.isAuthorized()) Event.OpenMain else Event.OpenAuth(isSignUpSelected = false)
        }
    }

    fun retry() {
        load()
    }

    /**
     * Must be called once the screen has shown ShowError; until then retry and the other triggers
     * stay blocked.
     */
    fun onErrorShown() {
        pendingError = null
    }

    /** The permissions wizard has ended, however it ended: route on. */
    fun onPermissionsFlowFinished() {
        load()
    }

    /**
     * Reruns the check when the resolution result comes back, under the same guards as retry.
     */
    fun onResolutionResult() {
        load()
    }
}
