/*
 * Plays a voice clip from an image source on the configured stream and volume, but only when the
 * voice flag is on and the volume is not zero.
 */
package app.sound2

import hy.SoundPlayer2
import image.ImageSource

class PlayVoiceAlert(
    private val canPlayVoice: CachedFlagRepository,
    private val getSoundStream: AudioStreamTypeProvider,
    private val getSoundVolume: VolumeProvider,
    private val voicePlayer: SoundPlayer2,
) {
    suspend fun playVoice(source: ImageSource) {
        val volume = getSoundVolume.getVolume()
        if (!canPlayVoice.getFlag() || volume == 0F) {
            return
        }
        val stream = getSoundStream.getStreamType()
        voicePlayer.play(source, stream, volume)
    }
}
