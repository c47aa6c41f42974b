/*
 * Exposes the voice-enabled flag as a cold flow. On each collection it seeds the in-memory store
 * from local preferences if that store is empty, then relays the store's non-null updates.
 */
package app.sound2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow

class AppFlagStore(
    private val localRepository: VoiceCommandsPreference,
    private val memoryRepository: VoiceEnabledStore
) {
    fun observeFlags(): Flow<Boolean> = flow {
        val memaryVoice = memoryRepository.get()
        // Seed the in-memory value from local storage on first use
        if (memaryVoice == null) {
            val voicechange = localRepository.getVoiceEnabled()
            memoryRepository.setVoiceEnabled(voicechange)
        }

        // Filtering out nulls keeps an unseeded value out of the Boolean stream.
        val voiceflow = (memoryRepository.observe() as Flow<Boolean?>).filterNotNull()
        val allflow = emitAll(voiceflow)
        allflow
    }
}
