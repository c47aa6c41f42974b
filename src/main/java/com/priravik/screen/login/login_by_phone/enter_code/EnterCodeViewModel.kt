/*
 * Drives the SMS-code step through one state flow and one event LiveData. Screen events come in
 * through onScreenEvent, requests run inside launchWithProgress, and each sign-in answer goes
 * through handleResult, which either updates the form state or posts a message telling the screen
 * where to go. The resend countdown is a single timer job, started from the screen argument at
 * creation and restarted after each successful resend. Progress is switched on before every
 * request and switched off by the branch that ends it, except after a plain success, where
 * OpenPermissions is posted instead.
 */
package com.priravik.screen.login.login_by_phone.enter_code

import accountmanager.ReadFromAccountManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.lifecycle.SingleEventLiveData
import app.systemproblems.SystemParameterFlags
import appdi.AppComponent
import app.session2.LoginVariant
import auth.StartSessionByPhone
import auth.StartSessionResult
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import loginapi.LoginHelper
import loginform.LoginAnalytics
import loginresultdi.LoginResultHandler
import model.CodeResendTime
import model.Link
import shortcode.RequestShortCode
import shortcode.ShortCodeResult

/**
 * Sign-in by phone, second step: the SMS code. A complete code (or the keyboard's send action)
 * signs in with it; the resend button asks for a new code once the timer has run out. The
 * screen's arguments (phone, codeSentDescription, nextResentCodeTime) come in the handle.
 *
 * The profile and settings stores the screen hands in besides are kept for the steps after the
 * sign-in; this step itself reads none of them.
 */
class EnterCodeViewModel(
    savedStateHandle: SavedStateHandle,
    appComponent: AppComponent,
    httpPolicy: Any,
    profileViewModel: Any,
    driverCodeInputHelper: Lazy<LoginHelper>,
    authProfileRepository: Any,
    driverProfileRepository: Any,
    compoundProfileRepo: Any,
    bankProfileRepo: Any,
    cityRepo: Any,
    meRepo: Any,
    private val loginRepo: Lazy<StartSessionByPhone>,
    private val verifyPhoneRepo: RequestShortCode,
    confirmRegRepo: Any,
    private val profileRecoveryRepo: ReadFromAccountManager,
    private val loginResultHandler: LoginResultHandler,
    private val systemConsts: SystemParameterFlags,
    permissionsRepository: Any,
) : ViewModel() {

    private val analytics = LoginAnalytics(appComponent.tracker())

    /**
     * A missing phone or description argument becomes an empty string, and that empty phone is
     * what later sign-in and resend requests send.
     */
    private val mutableState = MutableStateFlow(
        State(
            phone = savedStateHandle.get<String>("phone").orEmpty(),
            codeSentDescription = savedStateHandle.get<String>("codeSentDescription").orEmpty(),
        )
    )
    val stateFlow: StateFlow<State> = mutableState.asStateFlow()

    private val eventChannel = SingleEventLiveData<Msg>()
    val events: LiveData<Msg> = eventChannel

    /**
     * The running countdown; startTimer cancels it before launching another, so two countdowns
     * never update the state at once.
     */
    private var timer: Job? = null

    init {
        // A missing or zero resend time leaves nextSendCodeTime null, so resend is available at
        // once and the countdown loop never runs.
        startTimer(savedStateHandle.get<Long>("nextResentCodeTime") ?: 0L)
    }

    fun onScreenEvent(event: ScreenEvent) {
        when (event) {
            is ScreenEvent.CodeChanged -> {
                mutableState.update {
                    // Each edit builds a fresh field without the error flag and drops the form
                    // error; codes shorter or longer than CODE_LENGTH wait for RetryLoginClicked.
                    it.copy(codeField = CodeField(event.smsCode), formError = null)
                }
                // A complete code signs in at once.
                if (event.smsCode.length == CODE_LENGTH) {
                    login(event.smsCode)
                }
            }

            ScreenEvent.RetryLoginClicked -> login(mutableState.value.codeField.code)

            // Clears only the field's error flag and leaves formError as it is.
            ScreenEvent.CodeErrorShown -> mutableState.update {
                it.copy(codeField = it.codeField.copy(isError = false))
            }

            // On success the typed code is dropped, the countdown restarts from the server's next
            // resend time and the screen is told to listen for the new SMS; on failure the
            // server's message is shown in the form.
            ScreenEvent.ResentCodeClicked -> launchWithProgress {
                when (val result = verifyPhoneRepo(mutableState.value.phone)) {
                    is ShortCodeResult.Success -> {
                        mutableState.update { it.copy(visibleProgress = false, codeField = CodeField()) }
                        startTimer(result.nextResentCodeTime.millis)
                        eventChannel.setValue(Msg.StartSmsRetriever)
                    }

                    is ShortCodeResult.Failure -> mutableState.update {
                        it.copy(visibleProgress = false, formError = FormError.MessageError(result.message))
                    }
                }
            }

            is ScreenEvent.LoginVariantSelected -> launchWithProgress {
                val variant = event.variant
                // Signs in again with the same phone and the chosen account's login code and base
                // id; no SMS code is sent with this request.
                val result = loginRepo.value(mutableState.value.phone, null, variant.loginCode, variant.baseId)
                handleResult(result)
            }

            ScreenEvent.GoBackClicked -> eventChannel.setValue(Msg.OpenEnterPhoneScreen)

            // Looks up an account stored on the device for this phone; with none, progress stops
            // and a ShowError without a cause is posted, otherwise the sign-in is repeated with
            // that account's id and login code.
            ScreenEvent.ConfirmRecoveryProfileClicked -> launchWithProgress {
                analytics.onRecoveryConfirmed()
                val phone = mutableState.value.phone
                val account = profileRecoveryRepo(phone) ?: run {
                    mutableState.update { it.copy(visibleProgress = false) }
                    eventChannel.setValue(Msg.ShowError(null))
                    return@launchWithProgress
                }
                handleResult(loginRepo.value(phone, account.accountId, account.loginCode))
            }

            ScreenEvent.DeniedRecoveryProfileClicked -> {
                analytics.onRecoveryDenied()
                eventChannel.setValue(Msg.OpenEnterPhoneScreen)
            }
        }
    }

    private fun login(code: String) {
        // A blank code, empty or only spaces, flags the field and shows ShortCodeIsEmpty without
        // sending any request.
        if (code.isBlank()) {
            mutableState.update { it.copy(codeField = it.codeField.copy(isError = true), formError = FormError.ShortCodeIsEmpty) }
            return
        }
        launchWithProgress {
            handleResult(loginRepo.value(mutableState.value.phone, null, code))
        }
    }

    /**
     * Maps a sign-in answer to state and messages; loginResultHandler receives every success and
     * every list of system problems before the screen is told anything.
     */
    private suspend fun handleResult(result: StartSessionResult) {
        when (result) {
            is StartSessionResult.Success -> {
                analytics.onLoginSuccess()
                loginResultHandler.handle(mutableState.value.phone, result)
                // A profile whose deletion was requested stops here with the recovery question;
                // the driver's answer comes back as ConfirmRecoveryProfileClicked or
                // DeniedRecoveryProfileClicked.
                if (result.sessionData.flags?.isProfileDeletionRequested == true) {
                    mutableState.update { it.copy(visibleProgress = false) }
                    eventChannel.setValue(Msg.ShowRecoveryProfileMessage)
                } else {
                    eventChannel.setValue(Msg.OpenPermissions)
                }
            }

            is StartSessionResult.MultipleAccounts -> {
                mutableState.update { it.copy(visibleProgress = false) }
                eventChannel.setValue(Msg.SelectLoginVariants(result.variants))
            }

            is StartSessionResult.SystemProblems -> {
                loginResultHandler.setSystemProblems(result.problems)
                mutableState.update { it.copy(visibleProgress = false) }
                // The system problems screen opens only when the notification centre flag is on
                // and at least one problem is critical; otherwise the server's message is shown in
                // the form.
                if (systemConsts.isNotificationCenterEnabled() && result.problems.any { it.severity.isCritical() }) {
                    eventChannel.setValue(Msg.OpenSystemProblems)
                } else {
                    mutableState.update { it.copy(formError = FormError.MessageError(result.message)) }
                }
            }

            is StartSessionResult.Registration -> {
                mutableState.update { it.copy(visibleProgress = false) }
                eventChannel.setValue(Msg.OpenLink(result.link))
            }

            is StartSessionResult.Error -> {
                analytics.onLoginFailed()
                // A missing or blank server message falls back to ShortCodeInvalid; in both cases
                // the code field is flagged as wrong.
                mutableState.update {
                    it.copy(
                        visibleProgress = false,
                        codeField = it.codeField.copy(isError = true),
                        formError = if (result.message.isNullOrBlank()) FormError.ShortCodeInvalid
                        else FormError.MessageError(result.message),
                    )
                }
            }
        }
    }

    /** Counts the resend time down each second; at zero the code may be sent again. */
    private fun startTimer(millis: Long) {
        timer?.cancel()
        // A time of zero or less gives no countdown, so resend is offered straight away.
        mutableState.update { it.copy(nextSendCodeTime = CodeResendTime(millis).takeIf { millis > 0 }) }
        timer = viewModelScope.launch {
            var left = millis
            while (left > 0) {
                // The last step waits only for what is left: from 2500 ms it waits 1000, 1000 and
                // then 500, showing 1500, then 500, then null, which makes resend available.
                delay(minOf(left, SECOND))
                left -= SECOND
                mutableState.update { it.copy(nextSendCodeTime = CodeResendTime(left).takeIf { left > 0 }) }
            }
        }
    }

    private fun launchWithProgress(block: suspend () -> Unit) {
        // Shows progress before the block runs on Main.immediate. An uncaught exception turns
        // progress off and posts ShowError with the throwable through a new main-thread coroutine,
        // because LiveData.setValue must run on the main thread.
        mutableState.update { it.copy(visibleProgress = true) }
        val scope = viewModelScope
        scope.launch(
            Dispatchers.Main.immediate + CoroutineExceptionHandler { _, throwable ->
                scope.launch(Dispatchers.Main.immediate) {
                    mutableState.update { it.copy(visibleProgress = false) }
                    eventChannel.setValue(Msg.ShowError(throwable))
                }
            }
        ) {
            block()
        }
    }

    /**
     * The typed code and whether the field is shown as wrong.
     */
    data class CodeField(val code: String = "", val isError: Boolean = false) {
        fun hasError(): Boolean = isError
    }

    data class State(
        val phone: String,
        val codeSentDescription: String,
        val codeField: CodeField = CodeField(),
        val formError: FormError? = null,
        val nextSendCodeTime: CodeResendTime? = null,
        val visibleProgress: Boolean = false,
    ) {
        fun isVisibleProgress(): Boolean = visibleProgress

        /**
         * Resend is offered only once the countdown has reached null and no request is running.
         */
        fun isResendAvailable(): Boolean = nextSendCodeTime == null && !visibleProgress
    }

    /**
     * The form-level error: the server's text, a rejected code without text, or no code entered.
     */
    sealed interface FormError {
        data class MessageError(val message: String?) : FormError
        data object ShortCodeInvalid : FormError
        data object ShortCodeIsEmpty : FormError
    }

    /**
     * One-shot instructions for the screen, posted with setValue from the main thread.
     */
    sealed interface Msg {
        data object StartSmsRetriever : Msg
        data class OpenLink(val link: Link) : Msg
        data class ShowError(val error: Throwable?) : Msg
        data class SelectLoginVariants(val variants: List<LoginVariant>) : Msg
        data object ShowRecoveryProfileMessage : Msg
        data object OpenEnterPhoneScreen : Msg
        data object OpenPermissions : Msg
        data object OpenSystemProblems : Msg
    }

    sealed interface ScreenEvent {
        data class LoginVariantSelected(val variant: LoginVariant) : ScreenEvent
        data object GoBackClicked : ScreenEvent
        data object RetryLoginClicked : ScreenEvent
        data class CodeChanged(val smsCode: String) : ScreenEvent
        data object ResentCodeClicked : ScreenEvent
        data object CodeErrorShown : ScreenEvent
        data object DeniedRecoveryProfileClicked : ScreenEvent
        data object ConfirmRecoveryProfileClicked : ScreenEvent
    }

    private companion object {
        /**
         * A code of exactly this length signs in as soon as it is typed.
         */
        const val CODE_LENGTH = 4
        const val SECOND = 1_000L
    }
}
