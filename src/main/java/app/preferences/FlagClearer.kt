/*
 * Resets the flag to false, writing local storage before the in-memory copy.
 */
package app.preferences

class FlagClearer(
    private val localRepository: LocalRepository,
    private val memoryRepository: MemoryRepository
) {
    suspend fun clearFlag() {

        localRepository.write(false)

        memoryRepository.set(false)
    }
}
