/*
 * Drives the phone-entry login screen: on creation it tries a silent login with the stored phone
 * and login code, and reveals the form only when that is impossible or fails. User actions arrive
 * as EnterPhoneEvent through onEvent, which writes an immutable State into a StateFlow and emits
 * one-shot EnterPhoneEffect values for navigation, links and errors. Session starts from the
 * stored code, from a chosen login variant or from the account manager all end in
 * handleStartSessionResult. On success it saves the session; otherwise it reveals the form and
 * picks the follow-up effect. The Continue button takes a separate path through requestLoginCode,
 * which asks for a short code and opens the code screen. Every login coroutine has an exception
 * handler that hides progress and emits ShowError, so failures never leave the spinner running.
 */
package com.priravik.screen.login.login_by_phone.enter_phone

import accountmanager.AccountData
import accountmanager.ReadFromAccountManager
import accountmanager.WriteInAccountManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.session2.LoginVariant
import auth.SaveSession
import app.session2.SetSessionData
import auth.StartSessionByPhone
import auth.StartSessionResult
import app.baseid.BaseId
import callsign.SetCallsign
import country.ObserveCurrentCountry
import featureflags.PhoneNumberHintFeatureFlag
import com.priravik.driver.common.AppState
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.module.BaseModule
import app.lifecycle.SingleEventLiveData
import loginform.FormVisibility
import loginform.LoginAnalytics
import loginform.PhoneField
import logincode.GetLoginCode
import app.logincode.SetLoginCode
import model.CodeResendTime
import model.Country
import model.Link
import model.LoginException
import navigation.Navigator
import app.network.HttpClient
import networkhint.GetHintNetworkProblems
import networkhint.NetworkProblemTimer
import app.repository.SystemParameterLoader
import phone.GetPhone
import phone.SetPhone
import registration.GetRegistrationLink
import servertime.SetLoginServerTime
import settings.GetDefaultSettings
import shortcode.RequestShortCode
import shortcode.ShortCodeResult
import app.systemproblems.SetSystemProblems
import app.systemproblems.SystemParameterFlags

/**
 * Most collaborators arrive wrapped in Lazy and are unwrapped by the delegated properties below,
 * and BaseModule members are forwarded to legacyBaseModule.
 */
class EnterPhoneViewModel(
    legacyBaseModule: BaseModule,
    private val httpClient: HttpClient,
    private val setSessionData: SetSessionData,
    private val invalidateSystemParameters: SystemParameterLoader,
    private val networkProblemTimer: NetworkProblemTimer,
    private val phoneNumberHintFeatureFlag: PhoneNumberHintFeatureFlag,
    private val readFromAccountManager: ReadFromAccountManager,
    private val writeInAccountManager: WriteInAccountManager,
    systemProblemFeatureFlagLazy: Lazy<SystemParameterFlags>,
    getDefaultSettingsLazy: Lazy<GetDefaultSettings>,
    observeCurrentCountryLazy: Lazy<ObserveCurrentCountry>,
    getPhoneLazy: Lazy<GetPhone>,
    getLoginCodeLazy: Lazy<GetLoginCode>,
    requestShortCodeLazy: Lazy<RequestShortCode>,
    setLoginServerTimeLazy: Lazy<SetLoginServerTime>,
    startSessionByPhoneLazy: Lazy<StartSessionByPhone>,
    saveSessionLazy: Lazy<SaveSession>,
    setCallsignLazy: Lazy<SetCallsign>,
    setPhoneLazy: Lazy<SetPhone>,
    setLoginCodeLazy: Lazy<SetLoginCode>,
    setSystemProblemsLazy: Lazy<SetSystemProblems>,
    getRegistrationLinkLazy: Lazy<GetRegistrationLink>,
    loginAnalyticsLazy: Lazy<LoginAnalytics>,
    getHintNetworkProblemsLazy: Lazy<GetHintNetworkProblems>,
) : ViewModel(), BaseModule by legacyBaseModule {

    /**
     * Kotlin's Lazy delegate creates each dependency on its first read, so, for example,
     * systemProblemFeatureFlag is only resolved when a SystemProblems result actually arrives.
     */
    private val systemProblemFeatureFlag by systemProblemFeatureFlagLazy
    private val defaultSettings by getDefaultSettingsLazy
    private val observeCurrentCountry by observeCurrentCountryLazy
    private val phoneUseCase by getPhoneLazy
    private val loginCodeUseCase by getLoginCodeLazy
    private val requestShortCode by requestShortCodeLazy
    private val setLoginServerTime by setLoginServerTimeLazy
    private val startSessionByPhone by startSessionByPhoneLazy
    private val saveSession by saveSessionLazy
    private val setCallsign by setCallsignLazy
    private val setPhone by setPhoneLazy
    private val setLoginCode by setLoginCodeLazy
    private val setSystemProblems by setSystemProblemsLazy
    private val registrationLink by getRegistrationLinkLazy
    private val analytics by loginAnalyticsLazy
    private val hintNetworkProblems by getHintNetworkProblemsLazy

    /**
     * Every write goes through update, which applies its lambda atomically, so the main-thread
     * handlers and the Dispatchers.Default hint job cannot overwrite each other's fields.
     */
    private val mutableState = MutableStateFlow(State())
    val stateFlow: StateFlow<State> = mutableState.asStateFlow()
    /**
     * Navigation, links and errors are sent here instead of being stored in State, so collecting
     * the state again never replays them.
     */
    private val eventChannel = SingleEventLiveData<EnterPhoneEffect>()
    val events: LiveData<EnterPhoneEffect> = eventChannel

    /**
     * Makes onFirstInput fire at most once for the lifetime of this view model.
     */
    private var firstInput = true

    init {
        // Logged before any of the three startup jobs below are launched.
        analytics.onFormShown(false)

        val scope = viewModelScope
        // viewModelScope is backed by a SupervisorJob, so the failed coroutine does not cancel the
        // scope, and the handler can launch a fresh one to hide progress and report the error.
        scope.launch(
            Dispatchers.Main.immediate + CoroutineExceptionHandler { _, throwable ->
                scope.launch(Dispatchers.Main.immediate) {
                    mutableState.update { it.copy(visibleProgress = false) }
                    eventChannel.setValue(EnterPhoneEffect.ShowError(throwable))
                }
            }
        ) {
            // phoneUseCase returns the stored phone; startWithPhone then chooses between a silent
            // login and showing the empty form.
            startWithPhone(phoneUseCase())
        }

        observeCurrentCountry()
            .onEach { country ->
                val settings = defaultSettings() ?: return@onEach
                // A null country means nothing is selected, so the settings' default is used; when
                // settings are null, the emission is dropped entirely.
                if (country == null) {
                    mutableState.update { it.copy(country = settings.defaultCountry) }
                    return@onEach
                }
                // The selection is matched by id against the settings list, so an id missing from
                // that list leaves the state's country null.
                mutableState.update { state ->
                    state.copy(country = settings.countries.firstOrNull { it.id == country.id })
                }
            }
            .catch { }
            .launchIn(viewModelScope)

        // Runs off the main thread; updating the MutableStateFlow from here is allowed, and a null
        // or blank hint means the timer is never observed.
        viewModelScope.launch(Dispatchers.Default) {
            val hint = hintNetworkProblems()
            if (hint != null && !hint.isBlank()) {
                networkProblemTimer.observe()
                    .onEach {
                        // Each timer emission writes the same hint text, so repeated ticks only
                        // re-set an unchanged value.
                        mutableState.update { it.copy(networkProblemsHint = hint) }
                    }
                    .launchIn(viewModelScope)
            }
        }
    }

    /**
     * Returns a snapshot that is not tied to any later update call, so values read here can be
     * stale inside a lambda that runs afterwards.
     */
    private fun getCurrentState(): State = mutableState.value

    /**
     * Synchronous branches only touch State or emit effects, while the network branches set
     * visibleProgress first and then launch a coroutine with the shared error handler.
     */
    fun onEvent(event: EnterPhoneEvent) {
        when (event) {
            is EnterPhoneEvent.FormShown -> {
                mutableState.update {
                    it.copy(formVisibility = FormVisibility.Visible)
                }
            }

            is EnterPhoneEvent.PhoneChanged -> {
                // Input is ignored while the form is Hidden, so text arriving before the form is
                // revealed cannot replace the phone used by the silent login.
                if (getCurrentState().formVisibility != FormVisibility.Hidden) {
                    // Only an edit that leaves exactly one character counts: pasting a full number
                    // reports nothing and leaves firstInput true for a later single-character
                    // edit.
                    if (firstInput && event.phone.length == 1) {
                        firstInput = false
                        analytics.onFirstInput()
                    }
                    // An identical phone is skipped completely, so originPhone and
                    // continueButtonEnabled are also left unchanged in that case.
                    if (getCurrentState().phoneField.phone != event.phone) {
                        val phoneField = getCurrentState().phoneField.copy(
                            phone = event.phone,
                            isError = false
                        )
                        mutableState.update {
                            it.copy(
                                phoneField = phoneField,
                                originPhone = event.originPhone,
                                continueButtonEnabled = event.isTypingCompleted
                            )
                        }
                    }
                }
            }

            is EnterPhoneEvent.PhoneErrorShown -> {
                // Clearing shouldShowError after the view reports it makes the field error display
                // once rather than on every state emission.
                val phoneField = getCurrentState().phoneField.copy(shouldShowError = false)
                mutableState.update {
                    it.copy(phoneField = phoneField)
                }
            }

            is EnterPhoneEvent.LoginVariantSelected -> {
                // Combines the phone currently in the field with the chosen variant's baseId and
                // login code, then logs in through loginWithVariant.
                val phone = getCurrentState().phoneField.phone
                val loginCode = event.variant.loginCode
                val baseId = event.variant.baseId
                loginWithVariant(phone, LoginMethod.LoginVariant(baseId, loginCode))
            }

            is EnterPhoneEvent.RegistrationClicked -> {
                // The click is logged even when no registration link was loaded, in which case
                // nothing opens.
                analytics.onRegistrationClicked()
                val link = getCurrentState().registrationLink
                if (link != null) {
                    eventChannel.setValue(EnterPhoneEffect.OpenLink(link))
                }
            }

            is EnterPhoneEvent.ContinueClicked -> {
                // Progress is shown and previous errors are cleared before the request;
                // requestLoginCode hides progress again on both of its results.
                analytics.onContinueClicked(getCurrentState().originPhone, getCurrentState().phoneField.phone)
                mutableState.update {
                    it.copy(
                        visibleProgress = true,
                        phoneField = it.phoneField.copy(isError = false),
                        errorText = null
                    )
                }
                val scope = viewModelScope
                scope.launch(
                    Dispatchers.Main.immediate + CoroutineExceptionHandler { _, throwable ->
                        scope.launch(Dispatchers.Main.immediate) {
                            mutableState.update { it.copy(visibleProgress = false) }
                            eventChannel.setValue(EnterPhoneEffect.ShowError(throwable))
                        }
                    }
                ) {
                    // With Main.immediate, this body starts at once, so the phone is read in the
                    // same frame as the click.
                    requestLoginCode(getCurrentState().phoneField.phone)
                }
            }

            is EnterPhoneEvent.LoginByCallsignClicked -> {
                eventChannel.setValue(EnterPhoneEffect.OpenEnterCallsignScreen)
            }

            is EnterPhoneEvent.ConfirmRecoveryProfileClicked -> {
                // Progress is raised immediately; it is lowered either below when no stored
                // account exists or by handleStartSessionResult.
                analytics.onRecoveryConfirmed()
                mutableState.update {
                    it.copy(visibleProgress = true)
                }
                val scope = viewModelScope
                scope.launch(
                    Dispatchers.Main.immediate + CoroutineExceptionHandler { _, throwable ->
                        scope.launch(Dispatchers.Main.immediate) {
                            mutableState.update { it.copy(visibleProgress = false) }
                            eventChannel.setValue(EnterPhoneEffect.ShowError(throwable))
                        }
                    }
                ) {
                    val phone = getCurrentState().phoneField.phone
                    val account = readFromAccountManager(phone)
                    // Without a stored account, the form is revealed if it was still Hidden so the
                    // user can continue manually, and no session is started.
                    if (account == null) {
                        mutableState.update {
                            it.copy(
                                visibleProgress = false,
                                formVisibility = if (it.formVisibility == FormVisibility.Hidden) {
                                    FormVisibility.Appearing
                                } else {
                                    it.formVisibility
                                }
                            )
                        }
                        return@launch
                    }
                    val result = startSessionByPhone(phone, account.accountId, account.loginCode)
                    // Tagging the attempt as AccountManager makes a failure that carries a message
                    // fall back to requesting a short code.
                    handleStartSessionResult(LoginMethod.AccountManager, phone, result)
                }
            }

            is EnterPhoneEvent.DeniedRecoveryProfileClicked -> {
                // Progress stays visible because the restart command navigates away from this
                // screen.
                analytics.onRecoveryDenied()
                mutableState.update {
                    it.copy(visibleProgress = true)
                }
                navigator.execute(Navigator.Command.Restart(false))
            }

            is EnterPhoneEvent.PolicyClicked -> {
                analytics.onPolicyClicked()
                val link = getCurrentState().policyLink
                if (link != null) {
                    eventChannel.setValue(EnterPhoneEffect.OpenLink(link))
                }
            }

            // Both dialog events are only reported to analytics and do not change state.
            EnterPhoneEvent.ErrorDialogDismissed -> {
                analytics.onErrorDialogDismissed()
            }

            EnterPhoneEvent.ErrorDialogShowed -> {
                analytics.onErrorDialogShown()
            }
        }
    }

    /**
     * Every branch writes AppState.hasSystemProblems, and only a critical problem with the
     * notification center enabled sets it to true. Non-success branches reveal the form as
     * Appearing for Initial or AccountManager sources, because the form was hidden during those
     * attempts, and as Visible for LoginVariant, where the user already saw it.
     */
    private suspend fun handleStartSessionResult(
        source: LoginMethod,
        phone: String,
        result: StartSessionResult
    ) {
        when (result) {
            is StartSessionResult.Success -> {
                AppState.hasSystemProblems = false
                analytics.onLoginSuccess()
                // Manual login is reported only for LoginVariant sources, since both other sources
                // use stored credentials.
                analytics.setManualLogin(!source.isInitialOrAccountManager)
                // The session, callsign, session data, phone and code are stored before the
                // account manager write and the system parameter reload that follow.
                saveSession(result.sessionToSave)
                setCallsign(result.callsign)
                setSessionData(result.sessionData)
                setPhone(phone)
                setLoginCode(result.loginCode)
                val accountId = result.sessionData.baseId
                // The account is remembered only when the session carries a baseId, so a later
                // recovery confirmation has credentials to read.
                if (accountId != null) {
                    writeInAccountManager(phone, AccountData(accountId, result.loginCode))
                }
                setSystemProblems(result.systemProblems)
                analytics.onSystemProblems(result.systemProblems)
                invalidateSystemParameters.loadAll()
                // A null flags object counts as no deletion request; in the OpenPermissions
                // branch, visibleProgress is left true while the next screen opens.
                if (result.sessionData.flags?.isProfileDeletionRequested == true) {
                    mutableState.update {
                        it.copy(visibleProgress = false)
                    }
                    analytics.onRecoveryProfileShown()
                    eventChannel.setValue(EnterPhoneEffect.ShowRecoveryProfileMessage)
                } else {
                    eventChannel.setValue(EnterPhoneEffect.OpenPermissions)
                }
            }

            is StartSessionResult.MultipleAccounts -> {
                AppState.hasSystemProblems = false
                // The variants are handed to the view, and the user's pick comes back through
                // LoginVariantSelected.
                val formVisibility = if (source.isInitialOrAccountManager) {
                    FormVisibility.Appearing
                } else {
                    FormVisibility.Visible
                }
                mutableState.update {
                    it.copy(visibleProgress = false, formVisibility = formVisibility)
                }
                eventChannel.setValue(EnterPhoneEffect.SelectLoginVariants(result.variants))
            }

            is StartSessionResult.Registration -> {
                AppState.hasSystemProblems = false
                val formVisibility = if (source.isInitialOrAccountManager) {
                    FormVisibility.Appearing
                } else {
                    FormVisibility.Visible
                }
                mutableState.update {
                    it.copy(visibleProgress = false, formVisibility = formVisibility)
                }
                // When resolveLink is set, the link is passed through the registration link use
                // case; a null result still reveals the form but opens nothing.
                val link = if (result.resolveLink) {
                    registrationLink(result.link)
                } else {
                    result.link
                }
                if (link != null) {
                    eventChannel.setValue(EnterPhoneEffect.OpenLink(link))
                }
            }

            is StartSessionResult.SystemProblems -> {
                setSystemProblems(result.problems)
                analytics.onSystemProblems(result.problems)
                // With the flag on and at least one critical problem, the screen leaves at once,
                // keeping progress and form visibility as they are.
                if (systemProblemFeatureFlag.isNotificationCenterEnabled() && result.problems.any { it.severity.isCritical() }) {
                    AppState.hasSystemProblems = true
                    eventChannel.setValue(EnterPhoneEffect.OpenSystemProblems)
                    return
                }
                AppState.hasSystemProblems = false
                val formVisibility = if (source.isInitialOrAccountManager) {
                    FormVisibility.Appearing
                } else {
                    FormVisibility.Visible
                }
                mutableState.update {
                    it.copy(visibleProgress = false, formVisibility = formVisibility)
                }
                // Non-critical problems are shown as a LoginException built from the result's
                // message.
                eventChannel.setValue(EnterPhoneEffect.ShowError(LoginException(result.message)))
            }

            else -> {
                // Handles Error and any other result type; the analytics error code is set before
                // the failure is reported.
                AppState.hasSystemProblems = false
                analytics.setErrorCode("3")
                analytics.onLoginFailed()
                val formVisibility = if (source.isInitialOrAccountManager) {
                    FormVisibility.Appearing
                } else {
                    FormVisibility.Visible
                }
                mutableState.update {
                    it.copy(visibleProgress = false, formVisibility = formVisibility)
                }
                // Only an Error with a non-blank message yields an exception, so other results
                // emit ShowError(null).
                val error = (result as? StartSessionResult.Error)?.message
                    ?.takeUnless { it.isBlank() }
                    ?.let { LoginException(it) }
                // Account manager logins that fail with a message fall back to requesting a short code
                if (error != null && source.isAccountManager) {
                    // This suspends until the short-code request finishes, so OpenEnterCodeScreen
                    // or the field error is produced before the ShowError below.
                    requestLoginCode(phone)
                }
                eventChannel.setValue(EnterPhoneEffect.ShowError(error))
            }
        }
    }

    /**
     * Startup path: null settings close the screen; otherwise the field and links are filled, and
     * a silent login runs only when both the phone and the stored code are non-blank.
     */
    private suspend fun startWithPhone(phone: String) {
        val settings = defaultSettings()
        if (settings == null) {
            // The analytics error code is recorded before the screen closes.
            analytics.setErrorCode("3")
            eventChannel.setValue(EnterPhoneEffect.CloseScreen)
            return
        }
        mutableState.update {
            it.copy(
                phoneField = it.phoneField.copy(phone = phone, isError = false),
                registrationLink = settings.registrationLink,
                policyLink = settings.policyLink
            )
        }
        val loginCode = loginCodeUseCase()
        // For example, a stored phone with an empty login code reveals the form prefilled with
        // that phone instead of attempting a session.
        if (phone.isBlank() || loginCode.isBlank()) {
            val formVisibility = FormVisibility.Appearing
            mutableState.update {
                it.copy(formVisibility = formVisibility)
            }
            // The phone number hint is requested only in this form-reveal path, and only when the
            // feature flag allows it.
            if (phoneNumberHintFeatureFlag()) {
                eventChannel.setValue(EnterPhoneEffect.RequestPhoneNumberHint)
            }
            return
        }
        // No account id is passed here; the stored login code alone identifies the attempt.
        val result = startSessionByPhone(phone, null, loginCode)
        handleStartSessionResult(LoginMethod.Initial, phone, result)
    }

    /**
     * Runs the session start in its own coroutine; its error handler also reveals the form,
     * choosing Appearing or Visible by source, just like the non-success results.
     */
    private fun loginWithVariant(phone: String, source: LoginMethod) {
        val scope = viewModelScope
        scope.launch(
            Dispatchers.Main.immediate + CoroutineExceptionHandler { _, throwable ->
                scope.launch(Dispatchers.Main.immediate) {
                    val formVisibility = if (source.isInitialOrAccountManager) {
                        FormVisibility.Appearing
                    } else {
                        FormVisibility.Visible
                    }
                    mutableState.update {
                        it.copy(visibleProgress = false, formVisibility = formVisibility)
                    }
                    eventChannel.setValue(EnterPhoneEffect.ShowError(throwable))
                }
            }
        ) {
            val variant = source as? LoginMethod.LoginVariant
            // For sources other than LoginVariant, the code becomes an empty string and the baseId
            // null.
            val result = startSessionByPhone(phone, null, variant?.loginCode.orEmpty(), variant?.baseId)
            handleStartSessionResult(source, phone, result)
        }
    }

    /**
     * Requests a short code for the phone and hides progress on both results. Exceptions are not
     * caught here but propagate to the caller's coroutine handler.
     */
    private suspend fun requestLoginCode(phone: String) {
        when (val result = requestShortCode(phone)) {
            is ShortCodeResult.Success -> {
                // The server time is stored before the code screen opens, and the screen receives
                // the description and next resend time from the same result.
                setLoginServerTime(result.serverTime)
                mutableState.update {
                    it.copy(visibleProgress = false)
                }
                eventChannel.setValue(
                    EnterPhoneEffect.OpenEnterCodeScreen(
                        phone = phone,
                        codeSentDescription = result.codeSentDescription,
                        nextResentCodeTime = result.nextResentCodeTime
                    )
                )
            }

            is ShortCodeResult.Failure -> {
                // The failure marks the field as an error with shouldShowError false and shows the
                // server message as errorText.
                mutableState.update {
                    it.copy(
                        visibleProgress = false,
                        phoneField = it.phoneField.copy(isError = true, shouldShowError = false),
                        errorText = result.message
                    )
                }
            }
        }
    }

    private inner class EnterPhoneStateHandler(
        private val method: LoginMethod,
        private val phone: String,
    ) {

        suspend fun invoke(scope: CoroutineScope) {

            when (method) {
                is LoginMethod.AccountManager -> Unit

                is LoginMethod.Initial -> {
                    requestLoginCode(phone)
                }

                is LoginMethod.LoginVariant -> {
                    val result = startSessionByPhone(phone, null, method.loginCode, method.baseId)

                    handleStartSessionResult(method, phone, result)
                }
            }
        }

    }

    /**
     * The defaults describe an idle, hidden form; startWithPhone or a session result moves
     * formVisibility to Appearing, and FormShown moves it to Visible.
     */
    data class State(
        val visibleProgress: Boolean = false,
        val formVisibility: FormVisibility = FormVisibility.Hidden,
        val country: Country? = null,
        val phoneField: PhoneField = PhoneField(),
        val originPhone: String = "",
        val errorText: String? = null,
        val continueButtonEnabled: Boolean = false,
        val registrationLink: Link? = null,
        val policyLink: Link? = null,
        val networkProblemsHint: String? = null
    ) {
        fun hasRegistrationLink(): Boolean = registrationLink != null
    }

    /**
     * One-shot instructions to the view, delivered through events rather than kept in State.
     */
    sealed interface EnterPhoneEffect {

        data class OpenEnterCodeScreen(
            val phone: String,
            val codeSentDescription: String,
            val nextResentCodeTime: CodeResendTime
        ) : EnterPhoneEffect

        data object OpenEnterCallsignScreen : EnterPhoneEffect

        data class OpenLink(val link: Link) : EnterPhoneEffect

        data object CloseScreen : EnterPhoneEffect

        /**
         * The error may be null when a failed session gave no usable message.
         */
        data class ShowError(val error: Throwable?) : EnterPhoneEffect

        data object OpenPermissions : EnterPhoneEffect

        data object OpenSystemProblems : EnterPhoneEffect

        data object RequestPhoneNumberHint : EnterPhoneEffect

        data class SelectLoginVariants(val variants: List<LoginVariant>) : EnterPhoneEffect

        data object ShowRecoveryProfileMessage : EnterPhoneEffect
    }

    /**
     * Inputs from the view, all dispatched through onEvent.
     */
    sealed interface EnterPhoneEvent {

        data object FormShown : EnterPhoneEvent

        data object ErrorDialogShowed : EnterPhoneEvent

        data object PolicyClicked : EnterPhoneEvent

        data object PhoneErrorShown : EnterPhoneEvent

        data class PhoneChanged(
            val phone: String,
            val originPhone: String,
            val isTypingCompleted: Boolean
        ) : EnterPhoneEvent

        @JvmInline
        value class LoginVariantSelected(val variant: LoginVariant) : EnterPhoneEvent

        data object ErrorDialogDismissed : EnterPhoneEvent

        data object RegistrationClicked : EnterPhoneEvent

        data object ContinueClicked : EnterPhoneEvent

        data object LoginByCallsignClicked : EnterPhoneEvent

        data object ConfirmRecoveryProfileClicked : EnterPhoneEvent

        data object DeniedRecoveryProfileClicked : EnterPhoneEvent
    }

    /**
     * Records what started a session attempt: Initial for the stored code at startup,
     * AccountManager for recovery confirmation, and LoginVariant for a user's choice. The two
     * flags choose form visibility, manual-login analytics and the short-code fallback.
     */
    private sealed interface LoginMethod {

        val isInitialOrAccountManager: kotlin.Boolean
            get() = this is Initial || this is AccountManager

        val isAccountManager: kotlin.Boolean
            get() = this is AccountManager

        data object Initial : LoginMethod

        data object AccountManager : LoginMethod

        data class LoginVariant(
            val baseId: BaseId,
            val loginCode: String
        ) : LoginMethod
    }

}
