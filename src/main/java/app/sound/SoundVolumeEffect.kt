/*
 * Saves a new sound volume and refreshes the status-changed notification for each SetSoundVolume
 * intent, emitting no intents. The repository is reached through Lazy, so it is resolved on first
 * use in process, not at construction.
 */
package app.sound

import app.sound2.FloatRepository
import app.sound2.NotificationController
import app.sound2.NotificationType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

/**
 * Обрабатывает Intent пользователя, обновляя хранилище и уведомляя контроллер.
 */
internal class SoundVolumeEffect(
    private val setSoundVolumeLazy: Lazy<FloatRepository>,
    private val soundsController: NotificationController,
) : SoundCommandHandler {

    private val soundVolume get() = setSoundVolumeLazy.value

    override fun process(commands: Flow<RingtoneIntent>): Flow<RingtoneIntent> =
        commands.filterIsInstance<RingtoneIntent.SetSoundVolume>()
            .transformLatest {
                // The inner flow emits nothing; emitAll just runs its body inside transformLatest,
                // so a newer SetSoundVolume cancels a save that is still suspended.
                emitAll(
                    flow {
                        // Progress is divided by 100 before saving, and the notification update
                        // runs only after the save returns.
                        soundVolume.saveFloat(it.progress / 100)
                        soundsController.updateNotification(
                            NotificationType.StatusChanged,
                            false,
                        )
                    }
                )
            }
}
