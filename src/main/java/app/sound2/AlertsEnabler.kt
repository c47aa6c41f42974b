/*
 * Writes true to the voice flag in VoiceCommandsPreference, then VoiceEnabledStore; a throw from
 * the first skips the second.
 */
package app.sound2

class AlertsEnabler (
    private val localRepository: VoiceCommandsPreference,
    private val memoryRepository: VoiceEnabledStore
) {

    suspend fun enableAlerts() {
        localRepository.setVoiceEnabled(true)
        memoryRepository.setVoiceEnabled(true)
    }
}
