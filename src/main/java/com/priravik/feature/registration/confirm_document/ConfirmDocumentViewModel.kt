package com.priravik.feature.registration.confirm_document

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.lifecycle.SingleEventLiveData
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * The document being confirmed: it opens with the arguments' number, follows each change of the input, and a confirm
 * hands the trimmed number on ([confirmed]); an empty number is refused with [Msg.Required].
 */
class ConfirmDocumentViewModel(args: ConfirmDocumentFragmentArgs) : ViewModel() {

    data class State(val document: String)

    sealed class Msg {
        object Required : Msg()
    }

    private val mutableState = MutableLiveData(State(args.document.orEmpty()))

    @JvmField
    val state: LiveData<State> = mutableState

    private val mutableMessages = SingleEventLiveData<Msg>()

    @JvmField
    val messages: LiveData<Msg> = mutableMessages

    private val confirmedChannel = Channel<String>(Channel.BUFFERED)

    val confirmed: Flow<String> = confirmedChannel.receiveAsFlow()

    fun onDocumentChanged(text: String) {
        if (mutableState.value?.document != text) mutableState.value = State(text)
    }

    fun onConfirm() {
        val document = mutableState.value?.document.orEmpty().trim()
        if (document.isEmpty()) {
            mutableMessages.value = Msg.Required
            return
        }
        confirmedChannel.trySend(document)
    }
}
