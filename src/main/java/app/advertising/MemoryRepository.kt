package app.advertising

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/** The advertising the server sent last, kept in memory for the session; null when there is none or it was cleared. */
class MemoryRepository {
    private val state = MutableStateFlow<AdvertisingVisibilityConfig?>(null)

    fun getState(): Flow<AdvertisingVisibilityConfig?> = state

    fun update(config: AdvertisingVisibilityConfig?) {
        state.value = config
    }
}
