/*
 * Writes false to the vibrate flag in VibrationPreferences, then EnabledVibrateStore; a throw from
 * the first skips the second.
 */
package app.sound2

class SoundDisabler(
    private val localRepository: VibrationPreferences,
    private val memoryRepository: EnabledVibrateStore
) {

    suspend fun disableSound() {
        localRepository.setVibrateEnabled(false)
        memoryRepository.setEnabled(false)
    }
}
