package com.priravik.screen.login.login_by_callsign

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.lifecycle.SingleEventLiveData
import app.preferences.PreferenceKey
import app.preferences.PreferencesStore
import app.session2.Session
import app.session2.SessionData
import auth.SaveSession
import auth.SignType
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import logindi.LoginComponent
import model.ErrorMessage
import model.Problem

/**
 * The callsign form: signs in with the callsign and PIN (loginByCallsign in
 * LoginCallsignContinuation.kt) and keeps what the session brings.
 */
class LoginByCallsignViewModel(component: LoginComponent) : ViewModel() {
    internal val createDeviceSessionUseCase = component.createDeviceSession()
    internal val fetchProfileUseCase = FetchProfile(component)
    internal val tokenRepository = TokenRepository(component.saveSession())
    internal val deviceIdRepository = DeviceIdRepository(component.preferencesStore())
    internal val debugOptions = SessionOptions(component)
    internal val authenticationOptions = AuthenticationOptions(component.preferencesStore())
    internal val systemProblemsRepository = SystemProblemsRepository(component)
    internal val pushTokenUseCase = PushTokenUseCase()
    internal val remoteConfigOptions = component.systemParameterFlags()
    internal val loginFlowOptions = LoginFlowOptions()

    internal val _state = MutableStateFlow(State())
    val state: StateFlow<State> = _state

    internal val _event = SingleEventLiveData<Event>()
    val event: LiveData<Event> = _event

    fun onLoginClicked(callsign: String, pin: String, isTempPass: Boolean) {
        _state.update { it.copy(isLoading = true) }
        viewModelScope.launch(CoroutineExceptionHandler { _, throwable ->
            _state.update { it.copy(isLoading = false) }
            _event.postValue(Event.ShowError(throwable.message?.let { ErrorMessage(it) }))
        }) {
            loginByCallsign(this@LoginByCallsignViewModel, callsign, pin, isTempPass)
        }
    }

    data class State(val isLoading: Boolean = false, val signType: SignType = SignType.Regular)

    sealed interface Event {
        data object Finish : Event
        data object Navigate : Event
        data object ShowSystemProblems : Event
        data class ShowError(val message: ErrorMessage?) : Event
    }

    /** After a sign-in: the server's settings for the new session, the problems it reported, analytics. */
    internal class FetchProfile(private val component: LoginComponent) {
        private val analytics = component.analytics()

        suspend fun fetchProfileAnyway() = component.systemParameterLoader().loadAll()
        fun setSystemProblems(problems: List<Problem>) = analytics.onSystemProblems(problems)
        fun setLoginType(code: String) = analytics.setErrorCode(code)
        fun onLoginFailed() = analytics.onLoginFailed()

        /** A profile whose deletion was asked for comes with the session's flags; here the login is counted. */
        fun checkIfUserDeleted() = analytics.onLoginSuccess()
    }

    internal class TokenRepository(private val saveSession: SaveSession) {
        suspend fun saveSession(session: Session) = saveSession.invoke(session)
    }

    /** The user id the requests name: the login the device signed in with. */
    internal class DeviceIdRepository(private val preferencesStore: PreferencesStore) {
        suspend fun setDeviceIdByLoginStatic(login: String) = preferencesStore.write(USER_ID, login)
    }

    internal class SessionOptions(private val component: LoginComponent) {
        fun completeLogin(sessionData: SessionData) = component.setSessionData()(sessionData)
    }

    /** The password of the last callsign sign-in, for the re-login. */
    internal class AuthenticationOptions(private val preferencesStore: PreferencesStore) {
        suspend fun saveLastLoginPassword(password: String) = preferencesStore.write(PASSWORD, password)
    }

    internal class SystemProblemsRepository(private val component: LoginComponent) {
        fun saveProblems(problems: List<Problem>) = component.setSystemProblems()(problems)
    }

    /** No push token request is known to the login; the push service registers its token itself. */
    internal class PushTokenUseCase {
        fun sendPushToken() = Unit
    }

    /** Temporary passwords are not offered by this build's server settings. */
    internal class LoginFlowOptions {
        fun isTempPassEnabled(): Boolean = false
    }

    private companion object {
        val USER_ID = PreferenceKey.StringKey("user-id")
        val PASSWORD = PreferenceKey.StringKey("password")
    }
}
