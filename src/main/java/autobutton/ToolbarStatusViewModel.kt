package autobutton

import android.content.Context
import androidx.lifecycle.ViewModel
import driver.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import session.DriverSession

/** The driver's line status for the toolbar: in line, paused in line or out of line (looked at every second). */
class ToolbarStatusViewModel(context: Context) : ViewModel() {
    private val appContext = context.applicationContext

    val status: Flow<String> = flow {
        while (true) {
            emit(
                appContext.getString(
                    when {
                        DriverSession.isInLine && DriverSession.isPaused -> R.string.navigator_in_line_paused
                        DriverSession.isInLine -> R.string.navigator_in_line
                        else -> R.string.navigator_off_line
                    }
                )
            )
            delay(1_000L)
        }
    }.distinctUntilChanged()
}
