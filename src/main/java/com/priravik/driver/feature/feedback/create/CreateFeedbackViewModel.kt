/*
 * Drives the screen where a driver writes a new support request. start names the organization and
 * type once. onSendClick creates the request, posts the first message and then asks the view to
 * open its chat. Work goes through load, which shows loading, turns exceptions into an error event
 * and clears loading afterwards.
 */
package com.priravik.driver.feature.feedback.create

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.priravik.driver.domain.interactor.feedback.FeedbackChatInteractor
import com.priravik.driver.domain.interactor.feedback.FeedbackTypesInteractor
import com.priravik.driver.domain.interactor.feedback.FeedbacksInteractor
import com.priravik.driver.domain.interactor.feedback.OrganizationsInteractor
import com.priravik.driver.feature.feedback.FeedbackEvent
import com.priravik.driver.platform.PlatformFactory
import kotlinx.coroutines.launch

/**
 * Writing a support request to an organization, of a type (either -1 when skipped): the title is
 * the organization's name, the subtitle the type's. Sending writes the request with the first
 * message and opens its chat (openChatEvent: the request's id).
 */
class CreateFeedbackViewModel(
    private val organizationId: Long,
    private val typeId: Long,
    private val platformFactory: PlatformFactory,
    private val chatInteractor: FeedbackChatInteractor,
    private val typesInteractor: FeedbackTypesInteractor,
    private val feedbacksInteractor: FeedbacksInteractor,
    private val organizationsInteractor: OrganizationsInteractor
) : ViewModel() {

    private val _title = MutableLiveData("")
    val title: LiveData<String> = _title
    private val _subtitle = MutableLiveData("")
    val subtitle: LiveData<String> = _subtitle
    private val _loading = MutableLiveData(false)
    val loading: LiveData<Boolean> = _loading

    private val _error = FeedbackEvent<Exception>()
    val error: LiveData<Exception> = _error
    private val _closeEvent = FeedbackEvent<Unit>()
    val closeEvent: LiveData<Unit> = _closeEvent
    private val _openChatEvent = FeedbackEvent<Long>()
    val openChatEvent: LiveData<Long> = _openChatEvent
    private val _openOrdersEvent = FeedbackEvent<Long>()
    val openOrdersEvent: LiveData<Long> = _openOrdersEvent

    /**
     * Guards start, so a view that is created again while it shares this view model does not look
     * the names up twice.
     */
    private var started = false

    /** Names the organization and the type once. */
    fun start() {
        if (started) return
        started = true
        // A skipped organization (-1) needs no lookup, so the title and subtitle stay empty.
        if (organizationId < 0) return
        load {
            _title.value = organizationsInteractor.getOrganizations().firstOrNull { it.id == organizationId }?.name.orEmpty()
            // Looks the names up in the full lists. An id with no match, such as typeId -1 after
            // the types' skip, gives an empty string.
            _subtitle.value = typesInteractor.getTypes(organizationId).firstOrNull { it.id == typeId }?.name.orEmpty()
        }
    }

    fun onSendClick(message: String) {
        // Drops a second send while one is running, because load sets loading on the main thread
        // before it returns.
        if (_loading.value == true) return
        load {
            val feedbackId = feedbacksInteractor.createFeedback(organizationId, typeId, platformFactory)
            // The message is sent only after createFeedback has returned an id. If either call
            // throws, the error event fires and no chat opens.
            chatInteractor.sendMessage(feedbackId, message)
            _openChatEvent.setValue(feedbackId)
        }
    }

    fun onBackClicked() {
        _closeEvent.setValue(Unit)
    }

    fun onHelpClicked() {
        _closeEvent.setValue(Unit)
    }

    private fun load(block: suspend () -> Unit) {
        viewModelScope.launch {
            _loading.value = true
            try {
                block()
            } catch (e: Exception) {
                _error.setValue(e)
            } finally {
                _loading.value = false
            }
        }
    }
}
