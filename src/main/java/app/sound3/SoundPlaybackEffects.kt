/*
 * On each SetSoundStream command, removes that stream through ItemClearRepository, then plays the
 * StatusChanged alert, emitting nothing. Other commands are ignored, and a newer command cancels
 * an unfinished run.
 */
package app.sound3

import app.sound2.ItemClearRepository
import app.sound2.NotificationType
import app.sound2.PlayAlertSound
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

class SoundPlaybackEffects(
    setSoundStreamLazy: Lazy<ItemClearRepository>,
    tryPlaySoundLazy: Lazy<PlayAlertSound>,
) : CommandTransform {

    private val soundStream by setSoundStreamLazy
    private val tryPlaySound by tryPlaySoundLazy

    override fun transform(commands: Flow<Any?>): Flow<Any?> =
        commands.filterIsInstance<MainCommand.SetSoundStream>().flatMapLatest { effect ->
            flow {
                soundStream.removeItem(effect.stream)
                // This runs only after removeItem returns, so if removeItem throws, no sound
                // plays.
                tryPlaySound.playSound(NotificationType.StatusChanged, false)
            }
        }
}
