/*
 * Turns the flag on by writing true to local storage, then to the memory cache.
 */
package app.preferences2

class FlagEnabler(
    private val localRepository: FlagLocalRepository,
    private val memoryRepository: FlagMemoryRepository
) {
    suspend fun enableFlag() {
        localRepository.setFlag(true)
        memoryRepository.set(true)
    }
}
