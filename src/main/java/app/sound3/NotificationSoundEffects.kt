/*
 * Answers each LoadRingtones command with one RingtonesLoaded result that maps seven notification
 * types to the URI GetSoundUri resolves for each. Other commands are dropped, and a newer
 * LoadRingtones cancels a lookup that is still running.
 */
package app.sound3

import app.sound2.GetSoundUri
import app.sound2.NotificationType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

class NotificationSoundEffects(
    getSoundUriLazy: Lazy<GetSoundUri>,
) : CommandTransform {

    private val soundUri by getSoundUriLazy

    /**
     * associateWith keeps insertion order, so the emitted map iterates in this list's order.
     */
    private val notifyingStatuses = listOf(
        NotificationType.Message,
        NotificationType.StatusChanged,
        NotificationType.OrderAssigned,
        NotificationType.OrderNotAccepted,
        NotificationType.DriverLate,
        NotificationType.ClientLate,
        NotificationType.NewOrderInList,
    )

    override fun transform(commands: Flow<Any?>): Flow<Any?> =
        commands.filterIsInstance<MainCommand.LoadRingtones>().flatMapLatest {
            flow {
                emit(TileStatus.Result.RingtonesLoaded(notifyingStatuses.associateWith {
                    soundUri.resolveUri(it)
                }))
            }
        }
}
