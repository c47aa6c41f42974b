package app.sound3

import app.sound2.FloatRepository
import app.sound2.NotificationController
import app.sound2.NotificationType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

class SoundVolumeCommands(
    private val setSoundVolumeLazy: Lazy<FloatRepository>,
    private val soundsController: NotificationController,
) : CommandTransform {

    // Resolves the lazily provided volume repository on use.
    private fun resolveVolumeController(): FloatRepository = setSoundVolumeLazy.value

    /**
     * Only VolumeLevel commands pass through. This flow emits nothing, so it only causes side
     * effects and adds no values downstream.
     */
    override fun transform(commands: Flow<Any?>): Flow<Any?> {
        val volumeCommands = commands.filterIsInstance<VolumeLevel>()
        // A newer VolumeLevel cancels any save or notification still running for the previous one.
        return volumeCommands.flatMapLatest { volume ->
            flow {
                // Apply the requested volume as a normalized fraction.
                val level = volume.volume.toFloat() / 100f
                // The percentage becomes a fraction, e.g. 75 gives 0.75.
                resolveVolumeController().saveFloat(level)

                // Report the status change to the sounds controller.
                soundsController.updateNotification(
                    NotificationType.StatusChanged,
                    false,
                )
            }
        }
    }
}
