/*
 * Returns the in-memory voice-enabled flag. On a miss, it reads the flag from local preferences,
 * caches it in memory and returns it.
 */
package app.sound2

class CachedFlagRepository(
    private val localRepository: VoiceCommandsPreference,
    private val memoryRepository: VoiceEnabledStore
) {
    suspend fun getFlag() : Boolean {
        var memoryVoice = memoryRepository.get()
        return if(memoryVoice != null) {
            memoryVoice
        } else {
            val localVoice = localRepository.getVoiceEnabled()
            memoryRepository.setVoiceEnabled(localVoice)
            localVoice
        }
    }
}
