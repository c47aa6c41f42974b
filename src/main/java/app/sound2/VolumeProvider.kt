/*
 * Returns the volume from SoundVolumeStore, or when it holds null reads AudioVolumePreference and
 * caches that value so later calls skip it.
 */
package app.sound2

class VolumeProvider(
    private val localRepository: AudioVolumePreference,
    private val memoryRepository: SoundVolumeStore
) {

    suspend fun getVolume(): Float {
        val volume = memoryRepository.get()
        if (volume != null) {
            return volume
        }

        val volumeFromStorage = localRepository.getAudioVolume()
        memoryRepository.setSoundVolume(volumeFromStorage)
        return volumeFromStorage
    }

}
