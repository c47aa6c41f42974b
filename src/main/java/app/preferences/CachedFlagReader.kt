/*
 * Returns the in-memory flag, or reads local storage once and caches it.
 */
package app.preferences

class CachedFlagReader(
    private val localRepository: LocalRepository,
    private val memoryRepository: MemoryRepository
) {

    suspend fun getFlag(): Boolean {

        // Only null is a miss, so a cached false is returned as is.
        return memoryRepository.get()
            ?: run {

                val flag = localRepository.read()

                memoryRepository.set(flag)

                flag
            }
    }
}
