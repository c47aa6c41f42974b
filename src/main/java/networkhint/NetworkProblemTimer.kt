package networkhint

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** Ticks once after [delayMillis]: a form still waiting then shows the network problems hint. */
class NetworkProblemTimer(private val delayMillis: Long) {
    fun observe(): Flow<Unit> = flow {
        delay(delayMillis)
        emit(Unit)
    }
}
