/*
 * Serves the night-mode state from memory, loading and caching it from local storage on a miss.
 */
package app.preferences

import app.theme.NightModeState

class ConfigCache(
    private val localRepository: LocalConfigRepository,
    private val memoryRepository: MemoryConfigRepository
) {

    suspend fun getConfig(): NightModeState {

        return memoryRepository.get()
            ?: run {
                val config =
                    localRepository.read() ?: NightModeState.default()

                memoryRepository.set(config)

                config
            }
    }
}
