/*
 * Turns the flag on, persisting true locally before updating the memory cache.
 */
package app.preferences

class FlagSetter(
    private val localRepository: LocalRepository,
    private val memoryRepository: MemoryRepository
) {

    suspend fun setFlag() {

        localRepository.write(true)

        memoryRepository.set(true)

    }
}
