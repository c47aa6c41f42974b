package autobutton

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.lifecycle.SingleEventLiveData
import com.priravik.driver.common.AppState
import session.DriverSession
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * The auto-assignment button: whether the driver may use auto-assignment (while in line and not restricted) and
 * whether his auto-assignment filter is on, as the last sync left them (looked at every second); a tap asks for the line
 * screen, where the filter is picked.
 */
class AutoButtonViewModel(@Suppress("unused") context: Context) : ViewModel() {

    data class State(val isAvailable: Boolean, val isEnabled: Boolean)

    private val _state = MutableStateFlow(read())
    val state: StateFlow<State> = _state

    val openLineEvent: LiveData<Unit> = SingleEventLiveData()

    init {
        viewModelScope.launch {
            while (true) {
                _state.value = read()
                delay(1_000L)
            }
        }
    }

    fun onAutoButtonClick() {
        (openLineEvent as SingleEventLiveData).value = Unit
    }

    private fun read(): State {
        val available = DriverSession.isInLine && !AppState.isRestricted
        return State(available, available && AppState.autoFilterEnabled)
    }
}
