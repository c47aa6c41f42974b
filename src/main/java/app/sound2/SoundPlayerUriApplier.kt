/*
 * Resolves a notification type's Uri through GetSoundUri, which may query the catalog on a cache
 * miss, then passes it to SoundPlayer.
 */
package app.sound2

import hy.SoundPlayer

class SoundPlayerUriApplier(
    private val getSoundUri: GetSoundUri,
    private val soundPlayer: SoundPlayer
) {

    suspend fun applySoundUri(soundSource: NotificationType) {
        val soundUri = getSoundUri.resolveUri(soundSource = soundSource)
        soundPlayer.setSoundUri(soundUri)
    }

}
