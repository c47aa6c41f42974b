/*
 * Returns the SoundType held in SoundStreamStore, or on a null there reads AudioStreamTypeStore,
 * falls back to the default, and caches the result so later calls skip storage.
 */
package app.sound2

class AudioStreamTypeProvider(
    private val localRepository: AudioStreamTypeStore,
    private val memoryRepository: SoundStreamStore
) {

    suspend fun getStreamType(): SoundType {
        val streamType = memoryRepository.get()
        if (streamType != null) {
            return streamType
        }

        val streamFromStorage = localRepository.readStreamType()
        // The default is only cached in memory, never written back to AudioStreamTypeStore.
        val defaultStream = streamFromStorage ?: SoundType.Companion.getDefault()

        memoryRepository.setSoundType(defaultStream)
        return defaultStream
    }

}
