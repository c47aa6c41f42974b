/*
 * Builds the list of feedback actions for the screen and turns taps on them into LiveData signals
 * that the UI observes. Submitting sends feedback for the order id read from saved state. The
 * result is reported twice: as an event on the app event bus and through createdId. Construction
 * calls loadActions, which fills actions. The UI then routes taps through onAction and calls
 * submitFeedback once it receives submitEvents.
 */
package app.feedback.create

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle

import app.module.BaseModule
import app.component.AppComponent
import feedbackaction.FeedbackAction
import feedbackevents.FeedbackCreateEvents
import navigators.ExternalNavigatorsProvider
import base.BaseViewModel

/**
 * Interface delegation to the two passed modules supplies the unqualified dispatchers and
 * appEventBus used in submitFeedback.
 */
class CreateFeedbackViewModel(
        savedStateHandle: SavedStateHandle,
        legacyDomainModule: AppComponent,
        legacyBaseModule: BaseModule,
        tryGetExternalNavigators: ExternalNavigatorsProvider
) : BaseViewModel(), BaseModule by legacyBaseModule, AppComponent by legacyDomainModule {

    private val navigatorsProvider = tryGetExternalNavigators
    /**
     * Read once at construction, so every submission from this instance uses the same orderId.
     */
    private val navigatorArgs = NavigatorArgs.from(savedStateHandle)

    private val _actions = MutableLiveData<List<FeedbackAction>>()
    val actions: LiveData<List<FeedbackAction>> = _actions

    private val _submitEvents = MutableLiveData<Unit>()
    val submitEvents: LiveData<Unit> = _submitEvents

    private val _createdId = MutableLiveData<String>()
    val createdId: LiveData<String> = _createdId

    private val _attachOrderEvents = MutableLiveData<Unit>()
    val attachOrderEvents: LiveData<Unit> = _attachOrderEvents

    init {
        loadActions()
    }

    /**
     * Types other than AttachOrder and Submit are ignored. LiveData keeps the last Unit, so an
     * observer that attaches later receives it again.
     */
    fun onAction(action: FeedbackAction) {
        launch {
            when (action.type) {
                is FeedbackAction.Type.AttachOrder -> {
                    _attachOrderEvents.value = Unit
                }
                is FeedbackAction.Type.Submit -> {
                    _submitEvents.value = Unit
                }
                else -> Unit
            }
        }
    }

    fun submitFeedback() {
        launch {
            val feedbackId = dispatchers.submitFeedback(navigatorArgs.orderId)
            appEventBus.post(FeedbackCreateEvents.FinishWithResult(feedbackId))
            _createdId.postValue(feedbackId)
        }
    }

    private fun loadActions() {
        launch {
            val items = ArrayList<FeedbackAction>()

            // Attaching an order is offered only when external navigators are available
            if (navigatorsProvider.navigators().isNotEmpty()) {
                items.add(FeedbackAction(FeedbackAction.Type.AttachOrder))
            }
            // Submit is always added last, so the list is either [Submit] or [AttachOrder,
            // Submit].
            items.add(FeedbackAction(FeedbackAction.Type.Submit))

            _actions.value = items
        }
    }
}
