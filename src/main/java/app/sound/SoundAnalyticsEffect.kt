/*
 * Turns the user's ringtone-screen intents into analytics events and sends no intents back.
 * process keeps only TrackEvent commands and, for each one, calls analyticsTracker.track one or
 * more times with a fixed event name, plus code, channel and button parameters for dialogs. Sound
 * sources and audio streams become parameter strings through when mappings. A volume change to
 * exactly 0 or 100 also calls userInfoAnalytics.refresh.
 */
package app.sound

import app.analytics.AnalyticsTracker
import app.analytics.track
import app.sound2.NotificationType as SoundSource
import app.sound2.SoundType
import app.userinfo.UserInfoAnalytics
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.transformLatest

/**
 * Отправляет аналитику по Intent пользователя.
 */
internal class SoundAnalyticsEffect(
    private val analyticsTracker: AnalyticsTracker,
    private val userInfoAnalytics: UserInfoAnalytics,
) : SoundCommandHandler {

    /**
     * Gives each sound source its own event-name string; the when has no else branch, so it must
     * cover every SoundSource value, and a newly added value stops compilation here until it is
     * mapped.
     */
    private fun soundEventName(source: SoundSource): String =
        when (source) {
            SoundSource.Message -> "sound_message"
            SoundSource.Alarm -> "sound_alarm"
            SoundSource.StatusChanged -> "sound_status_changed"
            SoundSource.OrderAssigned -> "sound_order_assigned"
            SoundSource.OrderNotAccepted -> "sound_order_not_accepted"
            SoundSource.DriverLate -> "sound_driver_late"
            SoundSource.ClientLate -> "sound_client_late"
            SoundSource.NewOrderInList -> "sound_order_new"
        }

    /**
     * Because of transformLatest, a newer TrackEvent cancels the block for the previous one if
     * that block is still suspended; any other RingtoneIntent is dropped by filterIsInstance
     * before the when.
     */
    override fun process(commands: Flow<RingtoneIntent>): Flow<RingtoneIntent> =
        commands.filterIsInstance<RingtoneIntent.TrackEvent>()
            .transformLatest { event ->
                when (event) {
                    is RingtoneIntent.TrackEvent.TrackScreenOpened ->
                        analyticsTracker.track("pRington")

                    is RingtoneIntent.TrackEvent.TrackResetRingtonesClicked -> {
                        // Clicking reset first records the confirmation dialog as shown, then the
                        // button click itself.
                        analyticsTracker.track("wNotification") {
                            put("code", "SETTINGS_RESET_RINGTONES")
                            put("channel", "LocalDialog")
                        }
                        analyticsTracker.track("bResetRington")
                    }

                    is RingtoneIntent.TrackEvent.TrackResetRingtonesConfirmed -> {
                        analyticsTracker.track("bNotification") {
                            put("button", "RESTORE")
                            put("code", "SETTINGS_RESET_RINGTONES")
                            put("channel", "LocalDialog")
                        }
                        // Confirming records the dialog's RESTORE button before this screen-level
                        // event, while cancelling records only the dialog button.
                        analyticsTracker.track("bResetRingtonOk")
                    }

                    is RingtoneIntent.TrackEvent.TrackResetRingtonesCancelled ->
                        analyticsTracker.track("bNotification") {
                            put("button", "CANCEL")
                            put("code", "SETTINGS_RESET_RINGTONES")
                            put("channel", "LocalDialog")
                        }

                    is RingtoneIntent.TrackEvent.TrackStreamClicked -> {
                        // The audio output picker is recorded in the reverse order from the reset
                        // case: button click first, then the dialog shown event.
                        analyticsTracker.track("bAudioExitRing")
                        analyticsTracker.track("wNotification") {
                            put("code", "SETTINGS_SELECT_AUDIO_OUTPUT")
                            put("channel", "LocalDialog")
                        }
                    }

                    is RingtoneIntent.TrackEvent.TrackStreamSelected -> {
                        analyticsTracker.track("cAudioExitRing") {
                            // Streams are matched by equality against the four singleton SoundType
                            // instances; any other stream value throws, which ends this flow with
                            // that exception.
                            val output = when (event.stream) {
                                SoundType.RingtoneSoundType.INSTANCE -> "0"
                                SoundType.AlarmSoundType.INSTANCE -> "alarm"
                                SoundType.NotificationSoundType.INSTANCE -> "notification"
                                SoundType.MusicSoundType.INSTANCE -> "multimedia"
                                else -> throw NoWhenBranchMatchedException()
                            }
                            put("id", output)
                        }
                        analyticsTracker.track("bNotification") {
                            // The same stream is mapped a second time, to the dialog button name,
                            // so a ringtone stream yields id "0" above and button RING here.
                            val buttonEvent = when (event.stream) {
                                SoundType.RingtoneSoundType.INSTANCE -> "RING"
                                SoundType.AlarmSoundType.INSTANCE -> "ALARM"
                                SoundType.NotificationSoundType.INSTANCE -> "NOTIFICATION"
                                SoundType.MusicSoundType.INSTANCE -> "MULTIMEDIA"
                                else -> throw NoWhenBranchMatchedException()
                            }
                            put("button", buttonEvent)
                            put("code", "SETTINGS_SELECT_AUDIO_OUTPUT")
                            put("channel", "LocalDialog")
                        }
                    }

                    is RingtoneIntent.TrackEvent.TrackStreamCancelClicked ->
                        analyticsTracker.track("bNotification") {
                            put("button", "CANCEL")
                            put("code", "SETTINGS_SELECT_AUDIO_OUTPUT")
                            put("channel", "LocalDialog")
                        }

                    is RingtoneIntent.TrackEvent.TrackVolumeClicked ->
                        analyticsTracker.track("bVolumeRing")

                    is RingtoneIntent.TrackEvent.TrackVolumeChanged -> {
                        // The volume is truncated to an integer for the vol parameter, so 42.7 is
                        // sent as 42.
                        analyticsTracker.track("cVolumeRing") { put("vol", event.volume.toInt()) }
                        // Крайние значения громкости также обновляют пользовательскую аналитику
                        if (event.volume == 0f || event.volume == 100f) {
                            // Only the exact values 0f and 100f reach this call; 99.5 or 0.2 do
                            // not.
                            userInfoAnalytics.refresh()
                        }
                    }

                    is RingtoneIntent.TrackEvent.TrackRingtoneClicked ->
                        analyticsTracker.track("bSoundSt") { put("name", soundEventName(event.sound)) }

                    is RingtoneIntent.TrackEvent.TrackRingtoneUriChanged ->
                        analyticsTracker.track("cRingtonChange") { put("id", soundEventName(event.sound)) }

                    is RingtoneIntent.TrackEvent.TrackSoundVolumeWarningDialogShowed ->
                        analyticsTracker.track("wNotification") {
                            // This dialog's shown and OK events use the same code and channel, as
                            // every dialog's events do in this handler.
                            put("code", "SETTINGS_REMIND_DISABLE_SOUND")
                            put("channel", "LocalDialog")
                        }

                    is RingtoneIntent.TrackEvent.TrackSoundVolumeWarningOkClicked ->
                        analyticsTracker.track("bNotification") {
                            put("button", "UNDERSTAND")
                            put("code", "SETTINGS_REMIND_DISABLE_SOUND")
                            put("channel", "LocalDialog")
                        }
                }
                // Emits nothing, so the returned flow never produces an intent and only the
                // tracking calls above have any effect.
                emitAll(emptyFlow())
            }
}
