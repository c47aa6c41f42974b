/*
 * Returns the cached flag, or reads it from local storage and caches it when the cache holds null.
 */
package app.preferences2

internal class FlagLoader(
    private val localRepository: FlagLocalRepository,
    private val memoryRepository: FlagMemoryRepository
) {
    suspend fun loadFlag(): Boolean {
        // A cached false counts as present and is returned without reading storage.
        memoryRepository.get()?.let { cachedFlag ->
            return cachedFlag
        }

        val localFlag = localRepository.getFlag()
        memoryRepository.set(localFlag)

        return localFlag
    }
}
