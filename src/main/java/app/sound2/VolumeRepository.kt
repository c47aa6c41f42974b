/*
 * Streams the sound volume, filling the memory store from the audio volume preference when it
 * holds nothing, then following the memory store.
 */
package app.sound2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow

class VolumeRepository(
    private val localRepository: AudioVolumePreference,
    private val memoryRepository: SoundVolumeStore
) {

    fun observeVolume(): Flow<Float> = flow {
        // Load the stored volume into memory on first use
        if (memoryRepository.get() == null) {
            val volume = localRepository.getAudioVolume()
            memoryRepository.setSoundVolume(volume)
        }

        // Null values are dropped, so collectors see only volumes that have been set.
        emitAll((memoryRepository.observe() as Flow<Float?>).filterNotNull())
    }

}
