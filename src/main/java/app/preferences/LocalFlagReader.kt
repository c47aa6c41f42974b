/*
 * Reads the flag from memory, or on a miss from local storage, caching it.
 */
package app.preferences

class LocalFlagReader(
    private val localRepository: LocalFlagRepository,
    private val memoryRepository: MemoryFlagRepository
) {

    suspend fun getFlag(): Boolean {

        return memoryRepository.get()
            ?: run {

                val flag = localRepository.read()

                memoryRepository.set(flag)

                // This return exits getFlag itself, with the same result as ending the run block.
                return flag
            }
    }
}
