/*
 * Turns each sound-stream command from the shared command flow into two calls: it removes the
 * command's stream from the repository, then plays the status-changed alert; no screen event is
 * ever emitted.
 */
package app.sound

import app.sound2.ItemClearRepository
import app.sound2.NotificationType
import app.sound2.PlayAlertSound
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

internal class SetSoundStreamHandler(
    private val setSoundStreamLazy : Lazy<ItemClearRepository>,
    private val tryPlaySoundLazy : Lazy<PlayAlertSound>
) : SoundCommandHandler {

    /**
     * With transformLatest, a newer command cancels work still running for an earlier one, so in a
     * quick burst an earlier command may not reach both calls.
     */
    override fun applyTo(commands: Flow<RingtoneIntent.Command>): Flow<RingtoneScreenEvent> =
        commands.filterIsInstance<RingtoneIntent.SetSoundStreamCommand>()
            .transformLatest { command ->
                emitAll(
                    flow<RingtoneScreenEvent.ResultEvent> {

                        // The inner flow never calls emit, so this handler's output stays empty;
                        // each Lazy is resolved here, on the first command at the earliest.
                        setSoundStreamLazy.value.removeItem(command.stream)
                        tryPlaySoundLazy.value.playSound(NotificationType.StatusChanged, false)
                    }
                )
            }
}
