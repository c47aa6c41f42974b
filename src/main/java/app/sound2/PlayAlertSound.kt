/*
 * Plays a notification's sound on the configured stream, returning early at zero volume and
 * scaling the volume down while the call flag is set.
 */
package app.sound2

import hy.SoundPlayer

class PlayAlertSound(
    private val isCalling: MemoryFlag,
    private val getSoundUri: GetSoundUri,
    private val getSoundStream: AudioStreamTypeProvider,
    private val getSoundVolume: VolumeProvider,
    private val tryStartVibrate: VibrationStarter,
    private val soundPlayer: SoundPlayer,
) {
    suspend fun playSound(type: NotificationType, isSecondary: Boolean) {
        var volume = getSoundVolume.getVolume()
        if (volume == 0F) {
            return
        }
        if (isCalling.isEnabled()) {
            // For example, a volume of 0.5 becomes 0.2.
            volume *= 0.4F // quieter while a call is active
        }
        val uri = getSoundUri.resolveUri(type)
        val stream = getSoundStream.getStreamType()
        // Vibration is passed as a callback, so the player decides whether and when it runs.
        soundPlayer.play(uri, stream, volume, isSecondary, tryStartVibrate::invoke)
    }
}
