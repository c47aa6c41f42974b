/*
 * Writes the given sound type to the local stream store and then to the in-memory store.
 */
package app.sound2

class ItemClearRepository(
    private val localRepository: AudioStreamTypeStore,
    private val memoryRepository: SoundStreamStore
) {
    suspend fun removeItem(item: SoundType) {
        localRepository.writeStreamType(item)
        memoryRepository.setSoundType(item)
    }
}
