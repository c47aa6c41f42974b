/*
 * Exposes the vibration-enabled flag as a cold flow. Each collection first seeds the in-memory
 * store from local preferences when it holds null, then emits the store's non-null values.
 */
package app.sound2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow

class UserFlagStore(
    private val localRepository: VibrationPreferences,
    private val memoryRepository: EnabledVibrateStore
) {
    fun observeFlags(): Flow<Boolean> = flow {
        val memoryDataSource = memoryRepository.get()
        // Seed the in-memory value from local storage on first use
        if (memoryDataSource == null) {
            val vibrationChanges = localRepository.readVibrateEnabled()
            memoryRepository.setEnabled(vibrationChanges)
        }
        // Filtering out nulls keeps a value that is not yet seeded out of the Boolean stream.
        val flow = (memoryRepository.observe() as Flow<Boolean?>).filterNotNull()
        val flow2 = emitAll(flow)
        flow2
            }
}
