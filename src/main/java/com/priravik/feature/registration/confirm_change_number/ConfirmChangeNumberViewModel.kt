/*
 * Sends the confirmed number change to the repository and reports how it ended. The isSending flag
 * blocks a second send while one runs, and the finally block clears it whatever the outcome. A
 * repository answer of "finished" emits on the finished flow, while any other answer or a thrown
 * exception becomes a one-time ShowError message.
 */
package com.priravik.feature.registration.confirm_change_number

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.lifecycle.SingleEventLiveData
import com.priravik.feature.registration.RegistrationRemoteRepository
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * The confirmed change moves the found driver's account to the registering phone (once at a time); a refusal is
 * told, a change taken ends the flow ([finished]).
 */
class ConfirmChangeNumberViewModel(
    private val repository: RegistrationRemoteRepository,
    private val args: ConfirmChangeNumberFragmentArgs,
) : ViewModel() {

    data class State(val isSending: Boolean)

    sealed class Msg {
        data class ShowError(val message: String?) : Msg()
    }

    private val mutableState = MutableLiveData(State(false))

    @JvmField
    val state: LiveData<State> = mutableState

    private val mutableMessages = SingleEventLiveData<Msg>()

    @JvmField
    val messages: LiveData<Msg> = mutableMessages

    private val finishedChannel = Channel<Unit>(Channel.BUFFERED)

    val finished: Flow<Unit> = finishedChannel.receiveAsFlow()

    fun onConfirm() {
        // A null state counts as not sending, so only a true flag stops the call.
        if (mutableState.value?.isSending == true) return
        mutableState.value = State(true)
        viewModelScope.launch {
            try {
                val next = repository.changePhone(args.registrationToken, args.driverDuplicate.id, args.phone)
                // Any answer other than "finished" shows the generic error, since ShowError gets a
                // null message here.
                if (next == "finished") finishedChannel.send(Unit) else mutableMessages.value = Msg.ShowError(null)
            } catch (e: CancellationException) {
                // Cancellation is rethrown so that it is not shown as an error, and finally still
                // clears the sending flag.
                throw e
            } catch (e: Exception) {
                mutableMessages.value = Msg.ShowError(e.message)
            } finally {
                mutableState.value = State(false)
            }
        }
    }
}
