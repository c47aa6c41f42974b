/*
 * Turns the flag off by writing false to local storage, then to the memory cache.
 */
package app.preferences2

class FlagDisabler(
    private val localRepository: FlagLocalRepository,
    private val memoryRepository: FlagMemoryRepository
) {
    suspend fun disableFlag() {
        localRepository.setFlag(false)
        memoryRepository.set(false)
    }
}
