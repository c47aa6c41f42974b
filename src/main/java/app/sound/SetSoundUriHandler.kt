/*
 * Handles sound-URI commands by saving the command's ringtone URI under its sound type and then
 * playing that same sound type. Like its sibling handlers, it filters the shared command flow down
 * to one command class and returns a flow of screen events, though this one never emits any.
 */
package app.sound

import app.sound2.ItemUriStoreRepository
import app.sound2.PlayAlertSound
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

internal class SetSoundUriHandler(
    private val setSoundUriLazy: Lazy<ItemUriStoreRepository>,
    private val tryPlaySoundLazy: Lazy<PlayAlertSound>
) : SoundCommandHandler {

    /**
     * With transformLatest, a newer command cancels the run for an earlier one, so an earlier
     * store or playback may be cut short.
     */
    override fun applyTo(commands: Flow<RingtoneIntent.Command>): Flow<RingtoneScreenEvent> =
        commands.filterIsInstance<RingtoneIntent.SetSoundUriCommand>()
            .transformLatest { setSoundUriIntent ->
                emitAll(
                    flow<RingtoneScreenEvent.ResultEvent> {
                        setSoundUriLazy.value.storeItemUri(
                            item = setSoundUriIntent.soundType,
                            uri = setSoundUriIntent.ringtoneUri
                        )
                        // Playback runs only after storeItemUri returns; if storing throws, no
                        // sound plays and the exception travels through the returned flow.
                        tryPlaySoundLazy.value.playSound(setSoundUriIntent.soundType, false)
                    }
                )
            }
}
