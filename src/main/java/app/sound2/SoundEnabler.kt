/*
 * Writes true to the vibrate flag in VibrationPreferences, then EnabledVibrateStore; a throw from
 * the first skips the second.
 */
package app.sound2

class SoundEnabler(
    private val localRepository: VibrationPreferences,
    private val memoryRepository: EnabledVibrateStore
) {

    suspend fun enableSound() {
        localRepository.setVibrateEnabled(true)
        memoryRepository.setEnabled(true)
    }
}
