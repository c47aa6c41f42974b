/*
 * Handles a login attempt with a callsign and pin. It asks the viewmodel's session use case for a
 * validated session and branches on the kind of result. On success it stores the session, device
 * id, password and problems, sends the push token, then finishes or navigates depending on the
 * agreement URL. When the result reports system problems, a critical one may open the problems
 * screen; otherwise loading stops and an error is posted. It writes to the viewmodel's state, its
 * events and the global AppState flag.
 */
package com.priravik.screen.login.login_by_callsign

import auth.SignType
import com.priravik.screen.login.login_by_callsign.LoginByCallsignViewModel.Event
import com.priravik.driver.common.AppState
import kotlinx.coroutines.flow.update
import model.ErrorMessage
import app.session2.SessionCheckResult

/**
 * Вход по позывному: создаёт сессию устройства и обрабатывает результат
 * (успех, системные проблемы или ошибка с сообщением).
 */
@Suppress("SpellCheckingInspection")
internal suspend fun loginByCallsign(viewmodel: LoginByCallsignViewModel, callsign : String, pin : String, isTempPass : Boolean) {
    // This suspends until the use case returns, and the kind of result picks the branch below.
    val result = viewmodel.createDeviceSessionUseCase.fetchValidatedSession(
        callsign, pin
    )
    when (result) {
        is SessionCheckResult.Success -> {
            AppState.hasSystemProblems = false
            viewmodel.fetchProfileUseCase.fetchProfileAnyway()
            viewmodel.tokenRepository.saveSession(result.session)
            viewmodel.deviceIdRepository.setDeviceIdByLoginStatic(callsign)
            viewmodel.debugOptions.completeLogin(result.sessionData)
            viewmodel.authenticationOptions.saveLastLoginPassword(pin)
            viewmodel.systemProblemsRepository.saveProblems(result.problems)
            viewmodel.fetchProfileUseCase.setSystemProblems(result.problems)
            viewmodel.pushTokenUseCase.sendPushToken()
            // When login is not finished (an agreement is still to be accepted), Navigate is posted
            // and isLoading stays unchanged.
            if (result.sessionData.agreementUrl == null) {
                viewmodel._state.update {
                    it.copy(
                        isLoading = false,
                    )
                }
                viewmodel.fetchProfileUseCase.checkIfUserDeleted()
                viewmodel._event.postValue(Event.Finish)
            } else
                viewmodel._event.postValue(Event.Navigate)
        }

        is SessionCheckResult.HasSystemProblems -> {
            viewmodel.systemProblemsRepository.saveProblems(result.problems)
            viewmodel.fetchProfileUseCase.setSystemProblems(result.problems)
            // The problems screen is only possible when remote config enables the notification
            // center; if it is off, critical problems fall through to the plain error path.
            if (viewmodel.remoteConfigOptions.isNotificationCenterEnabled()) {
                // Показываем экран системных проблем, если среди них есть критичная
                if (result.problems.any { it.severity.isCritical() }) {
                    AppState.hasSystemProblems = true
                    viewmodel._event.postValue(Event.ShowSystemProblems)
                    // Returning here leaves isLoading unchanged, because the problems screen takes
                    // over.
                    return
                }
            }
            AppState.hasSystemProblems = false
            viewmodel._state.update {
                it.copy(
                    isLoading = false,
                )
            }
            val message = ErrorMessage(result.message)
            viewmodel._event.postValue(Event.ShowError(message))
            return
        }


        else -> {
            AppState.hasSystemProblems = false
            viewmodel.fetchProfileUseCase.setLoginType("3")
            viewmodel.fetchProfileUseCase.onLoginFailed()
            // Both conditions must hold: isTempPass true with the option disabled still gives
            // Regular.
            val signType = if (viewmodel.loginFlowOptions.isTempPassEnabled() && isTempPass) {
                SignType.Temporary
            } else {
                SignType.Regular
            }
            viewmodel._state.update {
                it.copy(
                    isLoading = false,
                    signType = signType
                )
            }

            // A result that is not MessageError, or whose message is blank such as "  ", yields
            // null, so ShowError is posted without a message.
            val message = (result as? SessionCheckResult.MessageError)?.message
                ?.takeIf { !it.isBlank() }
                ?.let { ErrorMessage(it) }
            viewmodel._event.postValue(Event.ShowError(message))
            return
        }
    }
}
