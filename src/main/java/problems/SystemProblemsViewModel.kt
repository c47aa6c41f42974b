package problems

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.lifecycle.SingleEventLiveData
import app.profile.ProfileComponents
import app.systemproblems.ObserveSystemProblemsUseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import model.Problem

/**
 * The warning about the system problems the server last reported for the driver: shown while there are any and
 * the driver has not closed it; a forced refresh (each time the screen starts) shows a closed one again.
 */
class SystemProblemsViewModel(context: Context) : ViewModel() {

    data class Warning(val problems: List<Problem>, val isVisible: Boolean)

    private val observeProblems =
        ObserveSystemProblemsUseCase(ProfileComponents.getCoreModule(context.applicationContext).cacheStore)
    private var problems: List<Problem> = emptyList()
    private var closed = false
    private var observing: Job? = null

    private val _warning = MutableStateFlow(Warning(emptyList(), false))
    val warning: StateFlow<Warning> = _warning

    /** Asks for the status screen (the problem list); each tap once. */
    val openStatusEvent = SingleEventLiveData<Unit>()

    /** Follows the stored problems (once); [force] shows the warning again if the driver closed it. */
    fun refresh(force: Boolean) {
        if (force) closed = false
        if (observing == null) {
            observing = viewModelScope.launch {
                observeProblems.observeState().collect { list ->
                    problems = list
                    publish()
                }
            }
        }
        publish()
    }

    fun onWarningClick() {
        openStatusEvent.value = Unit
    }

    fun onWarningClose() {
        closed = true
        publish()
    }

    private fun publish() {
        // Critical problems come first: they are the ones that keep the driver from work.
        val sorted = problems.sortedByDescending { it.severity.isCritical() }
        _warning.value = Warning(sorted, sorted.isNotEmpty() && !closed)
    }
}
