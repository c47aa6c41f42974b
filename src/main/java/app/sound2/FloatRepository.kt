/*
 * Saves an audio volume to local preferences first, then to the in-memory store.
 */
package app.sound2

class FloatRepository(
    private val localRepository: AudioVolumePreference,
    private val memoryRepository: SoundVolumeStore

) {
    suspend fun saveFloat(audioVolume: Float) {
        localRepository.setAudioVolume(audioVolume)
        memoryRepository.setSoundVolume(audioVolume)
    }
}
