/*
 * Drives the support chat screen for one request. load fills the title, subtitle, messages and
 * whether an order can be attached, and the click handlers act on that state. Each asynchronous
 * step goes through run, which shows loading, turns a thrown exception into an error event and
 * clears loading at the end. The error, close, open-orders and clear-input events use
 * FeedbackEvent, so a view created again does not replay them.
 */
package com.priravik.driver.feature.feedback.chat

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.priravik.driver.data.repository.feedback.FeedbackMessageRepository
import com.priravik.driver.data.repository.feedback.FeedbackRepository
import com.priravik.driver.domain.model.feedback.FeedbackMessage
import com.priravik.driver.feature.feedback.FeedbackEvent
import kotlinx.coroutines.launch

/**
 * The chat of one support request: the type as title, the organization as subtitle, the driver's
 * messages and the answers. A sent message clears the input and the messages are read again with
 * what was answered. An order can be attached while the request allows it and is open.
 */
class FeedbackChatViewModel(
    private val feedbackId: Long,
    private val messageRepository: FeedbackMessageRepository,
    private val feedbackRepository: FeedbackRepository
) : ViewModel() {

    private val _title = MutableLiveData("")
    val title: LiveData<String> = _title
    private val _subtitle = MutableLiveData("")
    val subtitle: LiveData<String> = _subtitle
    private val _loading = MutableLiveData(false)
    val loading: LiveData<Boolean> = _loading
    private val _messages = MutableLiveData<List<FeedbackMessage>>()
    val messages: LiveData<List<FeedbackMessage>> = _messages
    private val _attachOrderAvailable = MutableLiveData(false)
    val attachOrderAvailable: LiveData<Boolean> = _attachOrderAvailable

    private val _errors = FeedbackEvent<Exception>()
    val errors: LiveData<Exception> = _errors
    private val _closeEvent = FeedbackEvent<Unit>()
    val closeEvent: LiveData<Unit> = _closeEvent
    private val _openOrdersEvent = FeedbackEvent<Long>()
    val openOrdersEvent: LiveData<Long> = _openOrdersEvent
    private val _clearInputEvent = FeedbackEvent<Unit>()
    val clearInputEvent: LiveData<Unit> = _clearInputEvent

    /**
     * Stays -1 until load succeeds; onAttachOrderClick sends it only once attachOrderAvailable is
     * true, which load sets in the same block after this value.
     */
    private var organizationId = -1L

    fun load() {
        run {
            val feedback = feedbackRepository.getFeedback(feedbackId)
            organizationId = feedback.organization.id
            _title.value = feedback.typeName
            _subtitle.value = feedback.organization.name
            _messages.value = feedback.messages
            // All three conditions must hold: the request allows attaching, is not closed and is
            // not locked. A load that throws leaves this false.
            _attachOrderAvailable.value = feedback.canAttachOrder && !feedback.isClosed && !feedback.isLocked
        }
    }

    fun onSendClick(message: String) {
        // viewModelScope starts on the immediate main dispatcher, so when called on the main
        // thread run sets loading before returning and a quick second tap is dropped.
        if (_loading.value == true) return
        run {
            messageRepository.sendMessage(feedbackId, message)
            // Reached only when the send returned, so a send that throws leaves the typed text in
            // place for another try.
            _clearInputEvent.setValue(Unit)
            _messages.value = messageRepository.getMessages(feedbackId)
        }
    }

    fun onAttachOrderClick() {
        if (_attachOrderAvailable.value == true) {
            _openOrdersEvent.setValue(organizationId)
        }
    }

    fun onBackClick() {
        _closeEvent.setValue(Unit)
    }

    fun onHelpClick() {
        _closeEvent.setValue(Unit)
    }

    private fun run(block: suspend () -> Unit) {
        viewModelScope.launch {
            _loading.value = true
            try {
                block()
            } catch (e: Exception) {
                _errors.setValue(e)
            } finally {
                _loading.value = false
            }
        }
    }
}
