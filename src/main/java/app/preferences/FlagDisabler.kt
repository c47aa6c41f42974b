/*
 * Sets the flag to false in local storage, then in the memory cache.
 */
package app.preferences

class FlagDisabler(
    private val localRepository: LocalRepository,
    private val memoryRepository: MemoryRepository
) {

    suspend fun disableFlag() {

        localRepository.write(false)
        memoryRepository.set(false)
    }
}
