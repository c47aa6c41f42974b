/*
 * Reports the vibrate flag from EnabledVibrateStore, or when it holds null reads
 * VibrationPreferences and caches that value for later calls.
 */
package app.sound2

class SoundEnabledReader(
    private val localRepository: VibrationPreferences,
    private val memoryRepository: EnabledVibrateStore
) {
    suspend fun isSoundEnabled(): Boolean {
        val memoryEnabled = memoryRepository.get()
        if (memoryEnabled != null) {
            return memoryEnabled
        }

        val enabled = localRepository.readVibrateEnabled()
        memoryRepository.setEnabled(enabled)

        return enabled
    }

}
