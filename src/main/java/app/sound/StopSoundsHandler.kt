/*
 * Handles stop-sounds commands: it stops playback, calls storeAllItems on the URI repository, and
 * then emits one RingtonesResetFinished event. The screen gets that event only after both calls
 * have returned without failing.
 */
package app.sound

import app.sound2.ItemUriRepository
import app.sound2.SoundPlayerHolder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

internal class StopSoundsHandler(
    private val stopAllSoundsLazy: Lazy<SoundPlayerHolder>,
    private val resetSoundsUriLazy: Lazy<ItemUriRepository>
) : SoundCommandHandler{

    override fun applyTo(commands: Flow<RingtoneIntent.Command>): Flow<RingtoneScreenEvent> =
        commands.filterIsInstance<RingtoneIntent.StopSoundsCommand>()
            .transformLatest {
                emitAll(
                    flow<RingtoneScreenEvent.ResultEvent> {
                        stopAllSoundsLazy.value.stopSound()
                        resetSoundsUriLazy.value.storeAllItems()
                        // If either call above throws, this emit is skipped and the exception
                        // propagates through the returned flow.
                        emit(RingtoneScreenEvent.ResultEvent.RingtonesResetFinished.INSTANCE)
                    }
                )
            }
}
