/*
 * Writes false to the voice flag in VoiceCommandsPreference, then VoiceEnabledStore; a throw from
 * the first skips the second.
 */
package app.sound2

class AlertsDisabler(
    private val localRepository: VoiceCommandsPreference,
    private val memoryRepository: VoiceEnabledStore
) {

    suspend fun disableAlerts() {
        localRepository.setVoiceEnabled(false)
        memoryRepository.setVoiceEnabled(false)
    }
}
