package app.systemproblems

import com.priravik.driver.common.AppState
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow

/** Whether the driver is loaded: the main screen has the signed-in driver's session (AppState.isReady); looked at every second. */
class DriverLoadedStateSource {
    fun observe(): Flow<Boolean> = flow {
        while (true) {
            emit(AppState.isReady)
            delay(1_000L)
        }
    }.distinctUntilChanged()
}

class ObserveDriverLoadedStateUseCase(private val source: DriverLoadedStateSource) {
    fun observe(): Flow<Boolean> = source.observe()
}
